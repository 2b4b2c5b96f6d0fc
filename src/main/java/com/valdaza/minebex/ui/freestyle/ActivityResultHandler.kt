/*
 * Handles activity results for a FreeStyleFragment as a function of request code and result
 * intent. Only request code 21 is acted on: its returned image paths go to the fragment's view
 * model with a FreeStyleCallback.
 */
package com.valdaza.minebex.ui.freestyle

import android.content.Intent
import app.util3.TimestampCache

class ActivityResultHandler(private val activity: FreeStyleFragment) : (Int, Intent?) -> Unit {

    override fun invoke(requestCode: Int, result: Intent?) {
        when (requestCode) {
            // images returned by the picker
            21 -> {
                val imagesPaths = result?.getStringArrayListExtra("EXTRA_IMAGES")

                TimestampCache.timestamps
                imagesPaths?.size
                TimestampCache.trace()
                // A null result or a missing extra skips loading entirely, so no progress
                // indicator is started.
                imagesPaths?.let {
                    val viewModel = activity.freeStyleViewModel
                    viewModel.addImageToFreeStyle(
                        imagesPaths,
                        FreeStyleCallback(activity)
                    )
                }
            }
        }
    }
}
