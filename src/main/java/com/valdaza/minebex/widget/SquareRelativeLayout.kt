/*
 * RelativeLayout whose height is forced to exactly the width spec size times ratio, with ratio
 * read from index 0 of the SquareRelativeLayout styleable and defaulting to 1.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.valdaza.minebex.R

class SquareRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val RATIO_WIDTH_HEIGHT = 1f
    var ratio = RATIO_WIDTH_HEIGHT

    init {
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.SquareRelativeLayout, 0, 0)
        ratio = styledAttrs.getFloat(0, RATIO_WIDTH_HEIGHT)
        styledAttrs.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wms = widthMeasureSpec
        // The height spec from the parent is ignored; width 480 with ratio 1 gives exactly 480.
        val hms = MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(wms) * ratio).toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(wms, hms)
    }
}
