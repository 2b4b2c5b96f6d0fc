package com.valdaza.minebex.widget.selectable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text whose characters the user selects by dragging a finger over them; the selected range is
 * painted behind the text and read from cursorSelection (start may lie after end when the drag
 * went backwards).
 */
class SelectableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    class Selection(val start: Int, var end: Int)

    inner class SelectionCallback {
        /** Drops the selection, so nothing is highlighted or coloured until the next drag. */
        fun clear() {
            cursorSelection = null
            invalidate()
        }
    }

    var cursorSelection: Selection? = null
        private set
    var selectionCallback: SelectionCallback? = SelectionCallback()

    /** The screen band the enclosing scroll view shows; a drag past it selects up to its edge. */
    var minVisibleY = 0
    var maxVisibleY = Int.MAX_VALUE

    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectionPath = Path()

    fun setDefaultSelectionColor(color: Int) {
        selectionPaint.color = color
        invalidate()
    }

    private fun offsetAt(event: MotionEvent): Int {
        val clampedY = event.rawY.coerceIn(minVisibleY.toFloat(), maxVisibleY.toFloat())
        return getOffsetForPosition(event.x, event.y + clampedY - event.rawY)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (text.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val offset = offsetAt(event)
                cursorSelection = Selection(offset, offset)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> cursorSelection?.end = offsetAt(event)
            MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val selection = cursorSelection
        val textLayout = layout
        if (selection != null && selection.start != selection.end && textLayout != null) {
            selectionPath.reset()
            textLayout.getSelectionPath(
                minOf(selection.start, selection.end), maxOf(selection.start, selection.end), selectionPath
            )
            canvas.save()
            canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            canvas.drawPath(selectionPath, selectionPaint)
            canvas.restore()
        }
        super.onDraw(canvas)
    }
}
