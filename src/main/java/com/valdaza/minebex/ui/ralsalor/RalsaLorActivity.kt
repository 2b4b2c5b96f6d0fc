/*
 * Hosts a RalsaLorFragment in the banner layout and lets that fragment decide whether a back press
 * closes the screen.
 */
package com.valdaza.minebex.ui.ralsalor

import androidx.fragment.app.Fragment
import ads.fragment.BaseBindingActivity
import ralsalor.RalsaLorFragment
import app.binding.AdBannerBinding
import app.sticker.ui.TextStickerEditorView

class RalsaLorActivity : BaseBindingActivity() {
    val adEnabled = true

    /**
     * Kept as a field so that onBackPressed reaches the same instance that createContentFragment
     * returned.
     */
    private val fragment = RalsaLorFragment()

    init {
        // Set when the activity is constructed, before initData or the fragment runs.
        TextStickerEditorView.isHeightAdjusted = true
    }

    companion object {}

    override fun initData() {
        (binding as AdBannerBinding).contentLayout.fitsSystemWindows = true
    }

    override fun createContentFragment(): Fragment {
        return fragment
    }

    override fun onBackPressed() {
        // Default back handling runs only when the callback passes true; with false the screen
        // stays open.
        fragment.showToastPlaceholder {
            if (it) {
                super.onBackPressed()
            }
        }
    }
}
