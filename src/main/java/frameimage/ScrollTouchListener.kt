/*
 * Turns vertical drags on a view into resize calls on the image picker. It reports each move's
 * delta and, when the gesture ends, the picker's maximum recycler height.
 */
package frameimage

import android.view.MotionEvent
import android.view.View
import app.binding.FrameEditorBinding

class ScrollTouchListener(
    private val fragment: FrameImageFragment
) : View.OnTouchListener {

    private var lastRawY = -1f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastRawY = event.rawY
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                (fragment.binding as FrameEditorBinding).imagePicker.onScrollListener?.onHeightChanged(
                    (fragment.binding as FrameEditorBinding).imagePicker.getMaxHeightRecycler()
                )
            }
            MotionEvent.ACTION_MOVE -> {
                // The delta is positive when the finger moves up: from 800 to 780 it reports 20.
                val rawY = lastRawY - event.rawY
                (fragment.binding as FrameEditorBinding).imagePicker.onScrollListener?.onDragged(
                    rawY
                )
                lastRawY = event.rawY
            }
        }
        // Returning true consumes ACTION_DOWN, so the rest of the gesture reaches this listener.
        return true
    }
}
