package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FrameVisible @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * A spec of 0 means UNSPECIFIED with size 0, so hidden frames ignore the parent's constraints.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (visibility == VISIBLE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // when not visible, measure with zero specs instead of the given ones
            super.onMeasure(0, 0)
        }
    }
}
