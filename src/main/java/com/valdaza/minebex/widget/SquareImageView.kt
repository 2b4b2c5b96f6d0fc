/*
 * Image view whose height is forced to exactly its width spec size times ratio, with ratio read
 * from index 0 of the SquareImageView styleable (default 1); setting ratio later triggers a new
 * layout.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.valdaza.minebex.R

class SquareImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val RATIO_WIDTH_HEIGHT = 1f
    var ratio: Float = RATIO_WIDTH_HEIGHT
        set(ratio) {
            // Also runs for the assignment in init; requestLayout makes onMeasure run again with
            // the new ratio.
            field = ratio
            requestLayout()
        }

    init {
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.SquareImageView, 0, 0)
        ratio = styledAttrs.getFloat(0, RATIO_WIDTH_HEIGHT)
        styledAttrs.recycle()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wms = widthMeasureSpec
        // Truncates toward zero, e.g. width 250 with ratio 0.3 gives an exact height of 75.
        val hms = MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(wms) * ratio).toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(wms, hms)
    }
}
