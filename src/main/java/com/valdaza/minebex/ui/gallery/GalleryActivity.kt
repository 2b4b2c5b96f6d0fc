/*
 * Hosts one GalleryFragment and intercepts back presses, so that leaving selection mode comes
 * before closing the screen.
 */
package com.valdaza.minebex.ui.gallery

import ads.fragment.BaseBindingActivity
import androidx.fragment.app.Fragment
import app.binding.AdBannerBinding
import app.gallery.GalleryFragment

class GalleryActivity : BaseBindingActivity() {
    private val edgeToEdge = true
    override fun initData() {
        // The OK result is set at start, so the caller receives it when this activity finishes
        // unless another result is set later.
        setResult(RESULT_OK)
        (binding as AdBannerBinding).contentLayout.fitsSystemWindows = true
    }
    private val galleryFragment: GalleryFragment by lazy { GalleryFragment() }

    override fun shouldHideStatusBar(): Boolean {
        return edgeToEdge
    }

    override fun createContentFragment(): Fragment {
        return galleryFragment
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val adapter = galleryFragment.adapter
        // Back first clears the selection state, then tells the listener the new mode (false);
        // only a second back closes the activity.
        if (adapter.selectionMode) {
            adapter.selectionMode = false
            adapter.notifyDataSetChanged()
            adapter.selectedImages.clear()
            adapter.selectionListener?.invoke(adapter.selectionMode)
        } else {
            super.onBackPressed()
        }
    }
}
