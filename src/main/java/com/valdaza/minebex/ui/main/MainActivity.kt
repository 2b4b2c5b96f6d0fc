/*
 * Full-screen activity with the status bar hidden, which supplies its single MainFragment instance
 * as content.
 */
package com.valdaza.minebex.ui.main

import ads.fragment.BaseBindingActivity
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment

class MainActivity : BaseBindingActivity() {
    private val mainFragment = MainFragment()
    override fun shouldHideStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen()
    }

    override fun createContentFragment(): Fragment {
        return mainFragment
    }

    /**
     * Finishes through the fragment's host reference, so a detached fragment gives a null activity
     * and nothing happens.
     */
    override fun onBackPressed() {
        mainFragment.activity?.finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object
}
