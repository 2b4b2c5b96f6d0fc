/*
 * Shows a mirror fragment full screen: createContentFragment hands the base class the same lazily
 * created instance that later decides, through a callback, whether a back press closes the
 * activity.
 */
package com.valdaza.minebex.ui.mirror

import androidx.fragment.app.Fragment
import ads.fragment.BaseBindingActivity
import app.binding.AdBannerBinding
import app.mirror.MirrorFragment
import app.sticker.ui.TextStickerEditorView

class MirrorActivity : BaseBindingActivity() {
    private val enabled: Boolean = true
    private val fragment by lazy { MirrorFragment() }

    init {
        TextStickerEditorView.isHeightAdjusted = true
    }

    override fun shouldHideStatusBar(): Boolean {
        return enabled
    }

    override fun initData() {
        (binding as AdBannerBinding).contentLayout.fitsSystemWindows = true
    }

    override fun createContentFragment(): Fragment {
        return fragment
    }

    /**
     * Default back handling runs only when the fragment's callback passes true.
     */
    override fun onBackPressed() {
        fragment.showToastPlaceholder { handled ->
            if (handled) {
                super.onBackPressed()
            }
        }
    }

    companion object
}
