/*
 * Card view whose height is forced to exactly its width spec size times ratio, whatever height the
 * parent offers; ratio defaults to 1, can only be set in code, and assigning it does not request a
 * layout.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class SquareCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : CardView(context, attrs, defStyleAttr) {

    val RATIO_WIDTH_HEIGHT = 1f
    var ratio = RATIO_WIDTH_HEIGHT

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wms = widthMeasureSpec
        val hms = MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(wms) * ratio).toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(wms, hms)
    }
}
