/*
 * Hosts a lazily created FreeStyleFragment as its only content and enables window fitting on the
 * banner layout. It also sets a static height flag on the text sticker editor. Back presses are
 * deferred to the fragment, which decides whether the default handling runs.
 */
package com.valdaza.minebex.ui.freestyle

import androidx.fragment.app.Fragment
import ads.fragment.BaseBindingActivity
import app.sticker.ui.TextStickerEditorView
import app.binding.AdBannerBinding

class FreeStyleActivity : BaseBindingActivity() {

    init {
        TextStickerEditorView.isHeightAdjusted = true
    }

    override fun initData() {
        (binding as AdBannerBinding).contentLayout.fitsSystemWindows = true
    }

    private val fitsSystemWindowsEnabled = true
    override fun shouldHideStatusBar(): Boolean {
        return fitsSystemWindowsEnabled
    }
    private val fragment by lazy { FreeStyleFragment() }
    override fun createContentFragment(): Fragment {
        return fragment
    }

    override fun onBackPressed() {
        fragment.showToastPlaceholder { isHandled -> if (isHandled) super.onBackPressed() }
    }

    companion object
}
