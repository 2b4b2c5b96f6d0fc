/*
 * FrameLayout whose height is forced to exactly the width spec size times ratio, with ratio read
 * from index 0 of the SquareFrameLayout styleable and defaulting to 1.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valdaza.minebex.R

class SquareFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val RATIO_WIDTH_HEIGHT = 1f
    var ratio = RATIO_WIDTH_HEIGHT

    init {
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout, 0, 0)
        ratio = styledAttrs.getFloat(0, RATIO_WIDTH_HEIGHT)
        styledAttrs.recycle()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wms = widthMeasureSpec
        // For example, width 300 with ratio 1.5 measures children against an exact height of 450;
        // the offered height spec is discarded.
        val hms = MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(wms) * ratio).toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(wms, hms)
    }
}
