/*
 * Shows one ViewImageFragment as this BaseBindingActivity's content fragment, hides the status
 * bar, and makes the AdBannerBinding content layout fit system windows in initData.
 */
package com.valdaza.minebex.ui.viewimage

import androidx.fragment.app.Fragment
import ads.fragment.BaseBindingActivity
import app.binding.AdBannerBinding
import app.viewimage.ViewImageFragment

class ViewImageActivity: BaseBindingActivity() {

    override fun shouldHideStatusBar(): Boolean = true

    companion object

    private val imageFragment = ViewImageFragment()

    override fun initData() {
        binding<AdBannerBinding>().contentLayout.fitsSystemWindows = true
    }

    override fun createContentFragment(): Fragment {
        return imageFragment
    }
}
