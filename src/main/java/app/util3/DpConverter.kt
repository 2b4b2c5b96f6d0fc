package app.util3

import android.content.res.Resources
import android.util.TypedValue

/** Density-independent pixels to pixels at the screen's density. */
object DpConverter {
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}
