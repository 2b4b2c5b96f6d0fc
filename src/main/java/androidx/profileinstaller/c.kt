package androidx.profileinstaller

import android.graphics.Bitmap
import android.view.Gravity
import android.widget.FrameLayout
import app.frame4.FrameItem
import app.imagepicker.ImageDraraLioFragment

/**
 * Runs one of several deferred calls, chosen by [a], on the objects [d] and [g].
 */
class c(@JvmField val a: Int, @JvmField val d: Any?, @JvmField val g: Any?) :
    Runnable {
    /**
     * Needed for the generic Pair and function-type casts below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts d and g to the types it expects, and a mismatched pair throws
        // ClassCastException. The other branches, which nothing posts, stand in cUncalled.kt.
        when (a) {
            11 -> {
                val pair = d as Pair<FrameItem, Bitmap>
                val fragment = g as ImageDraraLioFragment
                val bitmap = pair.second
                val frame = pair.first
                // Width 1 is replaced below, once the scale is known.
                val params = FrameLayout.LayoutParams(1, FrameLayout.LayoutParams.MATCH_PARENT)
                params.gravity = Gravity.CENTER
                // Scale the frame to the container height, keeping the bitmap's aspect ratio
                val scale = fragment.binding.frameContainer.height.toFloat() / bitmap.height
                params.width = (bitmap.width * scale).toInt()
                params.height = fragment.binding.frameContainer.height
                fragment.previewView.applyFrameItem(params.width, params.height, frame, bitmap)
                fragment.binding.frameContainer.addView(fragment.previewView, params)
            }
        }

    }
}
