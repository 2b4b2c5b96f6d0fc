/*
 * ConstraintLayout whose height is forced to exactly the width spec size times ratio. ratio comes
 * from the first attribute of the SquareConstrainLayout styleable, with 1 as the default.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdaza.minebex.R

class SquareConstrainLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val RATIO_WIDTH_HEIGHT = 1f
    var ratio = RATIO_WIDTH_HEIGHT

    init {
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.SquareConstrainLayout, 0, 0)
        ratio = styledAttrs.getFloat(0, RATIO_WIDTH_HEIGHT)
        styledAttrs.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wms = widthMeasureSpec
        // The fraction truncates: width 333 with ratio 0.5 gives 166.5, so the height is exactly
        // 166 px, and the incoming height spec is ignored.
        val hms = MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(wms) * ratio).toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(wms, hms)
    }
}
