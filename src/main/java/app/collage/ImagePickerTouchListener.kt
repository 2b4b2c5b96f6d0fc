/*
 * Turns vertical finger movement on the picker handle into drag steps for the picker's scroll
 * listener, and asks it to settle the height when the touch ends or is cancelled.
 */
package app.collage

import android.view.MotionEvent
import android.view.View

class ImagePickerTouchListener(
    private val fragment: CollageImageFragment
) : View.OnTouchListener {
    private var lastTouchY = -1f
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up, because raw screen Y shrinks upward.
                val dy = lastTouchY - event.rawY
                val listener = fragment.binding.viewImagePicker.onScrollListener
                if (listener != null) {
                    listener.onDragged(dy)
                }
                lastTouchY = event.rawY
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val listener = fragment.binding.viewImagePicker.onScrollListener
                listener?.onHeightChanged(fragment.binding.viewImagePicker.maxHeightRecycler)
            }
        }
        // Consuming every event keeps the MOVE and UP events coming to this listener.
        return true
    }

}
