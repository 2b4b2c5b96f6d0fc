/*
 * Lets a vertical NestedScrollView leave mostly horizontal drags to its children. From each down
 * event it sums the absolute x and y movement of every move, and while the x total is larger it
 * declines to intercept. In all other cases NestedScrollView's own interception decides, so
 * vertical drags still scroll the content.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class CustomNestedScrollView : NestedScrollView {
    private var lastX = 0f
    private var lastY = 0f
    private var accumulatedX = 0f
    private var accumulatedY = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                accumulatedY = 0f
                accumulatedX = 0f
                lastX = ev.x
                lastY = ev.y
                computeScroll()
            }

            MotionEvent.ACTION_MOVE -> {
                // These are path lengths, not net displacement, so back-and-forth jitter adds to
                // both totals.
                accumulatedX += abs(x - lastX)
                accumulatedY += abs(y - lastY)
                lastX = x
                lastY = y
                // mostly horizontal drags are not intercepted
                if (accumulatedX > accumulatedY) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
