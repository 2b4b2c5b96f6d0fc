/*
 * RecyclerView whose vertical scrolling can be switched off by a flag, and whose touch events are
 * shown first to an optional listener.
 */
package com.valdaza.minebex.widget.imagepicker

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewImagePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    var touchListener: OnTouchListener? = null

    var canScroll = true

    override fun canScrollVertically(direction: Int): Boolean {
        // While canScroll is false, queries for either direction get false.
        return if (canScroll) {
            super.canScrollVertically(direction)
        } else {
            false
        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // The listener's result is ignored, so it only observes, and the event still reaches
        // RecyclerView.
        touchListener?.onTouch(this, motionEvent)
        return super.onTouchEvent(motionEvent)
    }
}
