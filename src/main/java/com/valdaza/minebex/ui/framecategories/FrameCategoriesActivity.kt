/*
 * Hosts the frame category list and decides what choosing a frame leads to, based on the request
 * type in the launch intent. Under the image-picker request, the image screen for that frame opens
 * after an interstitial. Under the frame-layout request, the frame is returned to the caller as a
 * result and the screen closes.
 */
package com.valdaza.minebex.ui.framecategories

import android.content.Intent
import androidx.fragment.app.Fragment
import ads.fragment.BaseBindingActivity
import app.callback.FrameCategoriesFragment
import app.callback.ResultCallback
import app.frame.task.FrameItemFragment
import ads.interstitial.DefaultPreset
import app.binding.AdBannerBinding
import app.frame4.FrameItem
import app.util3.ImageActivityLauncher

class FrameCategoriesActivity : BaseBindingActivity(), ResultCallback {
    val adEnabled = true
    /**
     * Starts as the image-picker flow until initData reads the intent.
     */
    private var nextRequest: FrameItemFragment.FrameRequestType = FrameItemFragment.FrameRequestType.REQUEST_NEXT_TO_IMAGE_PICKER

    companion object {}

    override fun initData() {
        (binding as AdBannerBinding).contentLayout.fitsSystemWindows = true
        val requestValue = intent.getStringExtra("extra_request_next") ?: FrameItemFragment.FrameRequestType.REQUEST_NEXT_TO_IMAGE_PICKER.value
        // A missing or unrecognised value falls back to the image-picker flow; only the exact
        // frame-layout value selects returning a result.
        nextRequest = when (requestValue) {
            FrameItemFragment.FrameRequestType.REQUEST_NEXT_TO_FRAME_LAYOUT.value -> FrameItemFragment.FrameRequestType.REQUEST_NEXT_TO_FRAME_LAYOUT
            else -> FrameItemFragment.FrameRequestType.REQUEST_NEXT_TO_IMAGE_PICKER
        }
    }

    override fun createContentFragment(): Fragment {
        return FrameCategoriesFragment()
    }

    /** The list's back button closes the screen. */
    override fun onCancel2() {
        finish()
    }

    override fun onResponse(d: FrameItem) {
        when (nextRequest) {
            FrameItemFragment.FrameRequestType.REQUEST_NEXT_TO_IMAGE_PICKER -> {
                showInterstitial("INTER_PICKER_FRAME_NEXT", {
                    ImageActivityLauncher.startFrameImageActivity(this@FrameCategoriesActivity, d, arrayListOf(), { _, _ -> })
                }, DefaultPreset)
            }
            FrameItemFragment.FrameRequestType.REQUEST_NEXT_TO_FRAME_LAYOUT -> {
                // The caller may name the result extra; without one the frame is stored under the
                // key extra_result_next.
                val resultExtra = intent.getStringExtra("extra_result_next") ?: "extra_result_next"
                val intent = Intent().apply {
                    putExtra(resultExtra, d)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }
}
