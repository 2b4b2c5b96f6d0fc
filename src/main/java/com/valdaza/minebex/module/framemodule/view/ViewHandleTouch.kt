package com.valdaza.minebex.module.framemodule.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.gesture.MultiTouchDetector

/**
 * The touch layer over an editor's picture: while it is shown, drags, pinches and turns on it go
 * to the gesture listener (which moves, scales or turns the selected image) instead of the views
 * below.
 */
class ViewHandleTouch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var detector: MultiTouchDetector? = null

    fun setMultiTouchGestureListener(listener: MultiTouchDetector.MultiTouchListener) {
        detector = MultiTouchDetector(context, listener)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val gestures = detector ?: return false
        gestures.onTouchEvent(event)
        return true
    }
}
