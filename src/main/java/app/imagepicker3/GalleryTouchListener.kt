/*
 * Turns a drag on the gallery list into drag distances for the picker, once the list has been
 * pulled down from its top or the finger has reached the picker's touch area. Gesture state lives
 * in the picker's minY and maxY fields. Float.MAX_VALUE and Float.MIN_VALUE mark them as unset,
 * and -1 in maxY means a drag is armed. Lifting or cancelling resets both, lets the list scroll
 * again and reports maxHeightRecycler to the scroll listener.
 */
package app.imagepicker3

import android.view.MotionEvent
import android.view.View
import com.valdaza.minebex.widget.imagepicker.RecyclerViewImagePicker
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker

class GalleryTouchListener(private val picker: ViewImagePicker) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val recyclerViewImagePicker = v as RecyclerViewImagePicker
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // minY is recorded only once per gesture, at the first move where the list cannot
                // scroll further up.
                if (!recyclerViewImagePicker.canScrollVertically(-1) && picker.minY == Float.MAX_VALUE) {
                    //if you are at top
                    picker.minY = event.rawY
                }
                // Screen y grows downward, so a rawY above minY means the finger moved down from
                // the top. While minY is still MAX_VALUE this test is false.
                if (picker.minY < event.rawY && picker.maxY == Float.MIN_VALUE) {
                    picker.maxY = -1f
                }
                // The block runs when the finger is at or above the top edge of the touch area on
                // screen, or once maxY holds -1 or a tracked position.
                if (event.rawY.toInt() <= picker.binding.touchArea.run {
                        val location = IntArray(2)
                        this.getLocationOnScreen(location);
                        location[1]
                    } || picker.maxY != Float.MIN_VALUE) {
                    // List scrolling is turned off so the list and the picker do not both react to
                    // the same moves.
                    recyclerViewImagePicker.canScroll = false
                    val currentMaxY = picker.maxY
                    // The first tracked move only stores rawY. Later moves report the previous y
                    // minus the current y and then store the new y. For example, 500 then 480
                    // reports onDragged(20), which is positive for upward moves.
                    picker.maxY =
                        if (currentMaxY == -1f || currentMaxY == Float.MIN_VALUE) event.rawY
                        else {
                            picker.apply {
                                onScrollListener?.onDragged(currentMaxY - event.rawY)
                            }
                            event.rawY
                        }
                }

            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Both markers return to their unset values so the next gesture starts fresh.
                picker.maxY = Float.MIN_VALUE
                picker.minY = Float.MAX_VALUE
                recyclerViewImagePicker.canScroll = true
                val maxHeight = picker.run {
                    maxHeightRecycler
                }
                picker.onScrollListener?.onHeightChanged(maxHeight)
            }
        }
        return true
    }
}
