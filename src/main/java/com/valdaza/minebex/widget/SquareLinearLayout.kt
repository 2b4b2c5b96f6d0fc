/*
 * LinearLayoutCompat whose height is forced to exactly its width spec size times ratio; ratio
 * defaults to 1, is set only in code, and assigning it does not request a layout.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

class SquareLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    val RATIO_WIDTH_HEIGHT = 1f
    var ratio = RATIO_WIDTH_HEIGHT

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wms = widthMeasureSpec
        // For example, width 400 with ratio 0.75 yields an exact height of 300.
        val hms = MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(wms) * ratio).toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(wms, hms)
    }
}
