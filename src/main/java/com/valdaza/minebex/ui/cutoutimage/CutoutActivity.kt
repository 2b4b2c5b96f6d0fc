/*
 * Hosts the cutout editing fragment in a banner layout and hides the status bar. Back first closes
 * an open share panel before leaving, and the undo store is cleared when the activity is
 * destroyed.
 */
package com.valdaza.minebex.ui.cutoutimage

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import ads.fragment.BaseBindingActivity
import app.binding.AdBannerBinding
import session.AppSession

class CutoutActivity : BaseBindingActivity() {
    override val binding get() = super.binding as AdBannerBinding

    private val isEdgeToEdge: Boolean = true

    /**
     * Kept as a field so onBackPressed can reach its binding.
     */
    private val cutoutFragment = CutoutFragment()

    init {
        // Runs at construction, before onCreate, so the session flag is set as soon as the
        // activity is instantiated.
        AppSession.cutoutOpened = true
    }

    override fun initData() {
        binding.contentLayout.fitsSystemWindows = true
    }

    override fun shouldHideStatusBar(): Boolean = isEdgeToEdge

    override fun createContentFragment(): Fragment = cutoutFragment

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        val callback: (Boolean) -> Unit = {
            if (it) {
                super.onBackPressed()
            }
        }
        // An open share panel is closed first instead of leaving the screen
        val shareView = cutoutFragment.binding.shareView
        if (shareView.visibility == View.VISIBLE) {
            cutoutFragment.binding.shareView.hide()
            callback(false)
        } else {
            callback(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undo files are removed when the activity goes away.
        UndoBitmapStore.clearUndoFiles()
        System.gc()
    }

    companion object
}
