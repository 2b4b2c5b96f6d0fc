/*
 * Result callback that requests a frame image pick only when the result code is 120 and ignores
 * the data.
 */
package com.valdaza.minebex.ui.main

import android.content.Intent

internal class FramePickResultHandler(
    private val activity: MainFragment
) : ((Int, Intent?) -> Unit) {
    override fun invoke(first: Int, data: Intent?) {
        if (first == 120) {
            activity.requestPick(MainFragment.RequestCode.RQC_PICK_IMAGE_FRAME, true)
        }
    }
}
