/*
 * Swaps the default smooth scroll for one tuned by screen density: the scroller's speed per pixel
 * comes from the display's dpi. Its scroll direction is taken from this layout manager, so
 * orientation and reverse layout still apply. Everything else is inherited from
 * LinearLayoutManager.
 */
package com.valdaza.minebex.widget.controlleredit.controllerstep2.allcontroller

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // Milliseconds needed to scroll one inch.
            private val SPEED_FACTOR = 150f
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Time per pixel is 150 divided by dpi; at 480 dpi that is 0.3125 ms per pixel, so
                // 480 pixels (one inch) take 150 ms on any screen.
                return SPEED_FACTOR / displayMetrics.densityDpi
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Asks the outer manager for the direction rather than the scroller's own context,
                // so vertical, horizontal and reversed layouts point the right way.
                return this@CustomLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }
        }
        // The target must be set before the scroller is started, because it is read when the
        // scroll begins.
        smoothScroller.targetPosition = position;
        startSmoothScroll(smoothScroller)
    }
}
