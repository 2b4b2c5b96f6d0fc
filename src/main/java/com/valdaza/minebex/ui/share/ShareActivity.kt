/*
 * Activity that supplies a ShareFragment as its content fragment and asks for the status bar to be
 * hidden.
 */
package com.valdaza.minebex.ui.share

import ads.fragment.BaseBindingActivity
import androidx.fragment.app.Fragment
import app.share.ShareFragment

class ShareActivity : BaseBindingActivity() {

    companion object{

    }

    /**
     * Never changes, so shouldHideStatusBar always returns true.
     */
    private val shareEnabled = true

    override fun shouldHideStatusBar(): Boolean = shareEnabled

    /**
     * Builds a new ShareFragment on each call.
     */
    override fun createContentFragment(): Fragment {
        return ShareFragment()
    }
}
