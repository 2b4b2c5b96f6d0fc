/*
 * Bitmap callback that ignores its result, for callers that require one.
 */
package app.palette

import android.graphics.Bitmap

object NoOpBitmapCallback : (Bitmap?, Boolean) -> Unit {

    override fun invoke(bitmap: Bitmap?, showDefaultIcon: Boolean) {
    }
}
