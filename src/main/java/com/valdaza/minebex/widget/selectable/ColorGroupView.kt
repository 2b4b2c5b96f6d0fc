/*
 * The view's width is split evenly among the colours, with one full-height rectangle drawn per
 * colour; setColors replaces the list and redraws.
 */
package com.valdaza.minebex.widget.selectable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Shows a group of colours as equal vertical stripes, left to right in list order. */
class ColorGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var colors: List<Int> = emptyList()

    fun setColors(colors: List<Int>) {
        this.colors = colors
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no colours nothing is drawn, which also avoids dividing by zero.
        if (colors.isEmpty()) return
        // A float stripe width leaves no pixels over: 100 px and 3 colours give edges at 0, 33.3,
        // 66.7 and 100.
        val stripe = width.toFloat() / colors.size
        colors.forEachIndexed { index, color ->
            paint.color = color
            canvas.drawRect(index * stripe, 0f, (index + 1) * stripe, height.toFloat(), paint)
        }
    }
}
