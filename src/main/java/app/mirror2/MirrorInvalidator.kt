/*
 * Refreshes every mirror piece with the view's content bitmap, or the constructor's bitmap when
 * none is set, redraws the view, and optionally dismisses an activity's progress indicator.
 */
package app.mirror2

import android.graphics.Bitmap
import ads.fragment.BaseActivity

class MirrorInvalidator(private val view: MirrorView, private val bitmap: Bitmap, private val showProgress: Boolean) : Function0<Unit> {
    override fun invoke() {
        val bmp = view.mirrorBitmapContent ?: bitmap
        for (p in view.pieces) {
            p.setBitmap(bmp, true)
        }

        view.invalidate()
        if (showProgress) {
            val context = view.context
            if (context is BaseActivity) context.dismissProgress(
                BaseActivity.ProgressMode.ONLY_PROGRESS
            )
        }
    }
}
