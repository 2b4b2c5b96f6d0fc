/*
 * Hosts one lazily created FrameImageFragment as its content, forwards result callbacks to it, and
 * lets the fragment decide whether back navigation goes ahead. At construction it sets a static
 * height flag on the text sticker editor, and initData enables system window fitting on the banner
 * layout's content.
 */
package com.valdaza.minebex.ui.frameimage

import androidx.fragment.app.Fragment
import ads.fragment.BaseBindingActivity
import app.callback.ResultCallback
import app.frame4.FrameItem
import frameimage.FrameImageFragment
import app.sticker.ui.TextStickerEditorView
import app.binding.AdBannerBinding

class FrameImageActivity : BaseBindingActivity(), ResultCallback {

    init {
        TextStickerEditorView.isHeightAdjusted = true
    }
    override fun initData() {
        (binding as AdBannerBinding).contentLayout.fitsSystemWindows = true
    }
    override fun onCancel2() {
        fragment.onCancel2()
    }
    override fun onResponse(frameItem: FrameItem) {
        fragment.onResponse(frameItem)
    }

    private val fitsSystemWindowsEnabled = true
    override fun shouldHideStatusBar(): Boolean {
        return fitsSystemWindowsEnabled
    }
    /**
     * Lazy, so createContentFragment and the forwarded callbacks all reach the same instance.
     */
    private val fragment by lazy { FrameImageFragment() }
    override fun createContentFragment(): Fragment {
        return fragment
    }

    override fun onBackPressed() {
        // The default back handling runs only when the fragment passes true to the callback.
        fragment.showToastPlaceholder { isHandled -> if (isHandled) super.onBackPressed() }
    }

    companion object
}
