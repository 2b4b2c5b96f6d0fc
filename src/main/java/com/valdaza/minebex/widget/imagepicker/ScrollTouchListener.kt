/*
 * Turns vertical drags into picker scroll callbacks: each event goes to the gesture detector
 * first, moves report finger travel since the previous event, and release or cancel reports the
 * picker's full list height.
 */
package com.valdaza.minebex.widget.imagepicker

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class ScrollTouchListener(
    private val tapListener: GestureDetector,
    private val picker: ViewImagePicker
) : View.OnTouchListener {
    var lastRawY = -1f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        tapListener.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastRawY = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Down at rawY 800 then a move to 780 sends onDragged(20), so upward travel is
                // positive.
                picker.onScrollListener?.onDragged(lastRawY - event.rawY)
                lastRawY = event.rawY
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                picker.onScrollListener?.onHeightChanged(picker.maxHeightRecycler)
            }
        }
        return true
    }

}
