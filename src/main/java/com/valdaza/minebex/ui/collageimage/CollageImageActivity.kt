/*
 * Full-screen activity that shows one lazily created CollageImageFragment as its content.
 * Construction sets TextStickerEditorView.isHeightAdjusted, initData makes the banner binding's
 * content layout fit system windows, and back presses are routed through the fragment.
 */
package com.valdaza.minebex.ui.collageimage

import androidx.fragment.app.Fragment
import ads.fragment.BaseBindingActivity
import app.collage.CollageImageFragment
import app.binding.AdBannerBinding
import app.sticker.ui.TextStickerEditorView

class CollageImageActivity : BaseBindingActivity() {
    override fun shouldHideStatusBar(): Boolean = true
    override fun initData() {
        (binding as AdBannerBinding).contentLayout.fitsSystemWindows = true
    }
    private val fragment = lazy { CollageImageFragment() }

    init {
        TextStickerEditorView.isHeightAdjusted = true
    }

    override fun createContentFragment(): Fragment {
        return fragment.value
    }

    /**
     * Back navigation goes ahead only when the fragment's callback passes true; otherwise the
     * activity stays open.
     */
    override fun onBackPressed() {
        fragment.value.showToastPlaceholder {
            if (it) {
                super.onBackPressed()
            }
        }
    }

    companion object
}
