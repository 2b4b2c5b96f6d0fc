// Stand-in for uCrop's OverlayView (uCrop can't join AndroidX here): the crop frame over the
// picture, shaded outside, with an optional grid; in freestyle mode its corners can be dragged.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

class OverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The crop frame in view pixels. */
    val cropViewRect = RectF()

    /** Width over height of the frame; 0 fills the view. */
    var targetAspectRatio = 0f
        set(value) {
            field = value
            setupCropBounds()
        }

    internal var onCropRectChanged: (() -> Unit)? = null
    private var showGrid = true
    private var freestyleMode = FREESTYLE_CROP_MODE_DISABLE
    private var draggedCorner = -1
    private val padding = 16 * resources.displayMetrics.density
    private val shade = Paint().apply { color = Color.argb(140, 0, 0, 0) }
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }

    /** Fits the largest frame of the target ratio into the view, centred. */
    fun setupCropBounds() {
        val w = width - 2 * padding
        val h = height - 2 * padding
        if (w <= 0 || h <= 0) return
        var frameW = w
        var frameH = h
        if (targetAspectRatio > 0f) {
            if (w / h > targetAspectRatio) frameW = h * targetAspectRatio else frameH = w / targetAspectRatio
        }
        val left = (width - frameW) / 2
        val top = (height - frameH) / 2
        cropViewRect.set(left, top, left + frameW, top + frameH)
        onCropRectChanged?.invoke()
        invalidate()
    }

    fun setShowCropGrid(show: Boolean) {
        showGrid = show
        invalidate()
    }

    fun setFreestyleCropMode(mode: Int) {
        freestyleMode = mode
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setupCropBounds()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = cropViewRect
        canvas.drawRect(0f, 0f, width.toFloat(), r.top, shade)
        canvas.drawRect(0f, r.bottom, width.toFloat(), height.toFloat(), shade)
        canvas.drawRect(0f, r.top, r.left, r.bottom, shade)
        canvas.drawRect(r.right, r.top, width.toFloat(), r.bottom, shade)
        canvas.drawRect(r, line)
        // The grid here is always two lines each way in the line colour, while uCrop lets its row
        // and column counts and colour be set.
        if (showGrid) {
            for (i in 1..2) {
                val x = r.left + r.width() * i / 3
                val y = r.top + r.height() * i / 3
                canvas.drawLine(x, r.top, x, r.bottom, line)
                canvas.drawLine(r.left, y, r.right, y, line)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a corner within 32 dp of the touch is dragged; uCrop also moves the whole frame
        // when dragged from inside, and its pass-through freestyle mode (2) is treated here as
        // disabled.
        if (freestyleMode != FREESTYLE_CROP_MODE_ENABLE) return false
        val r = cropViewRect
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val corners = listOf(r.left to r.top, r.right to r.top, r.right to r.bottom, r.left to r.bottom)
                val touch = 32 * resources.displayMetrics.density
                draggedCorner = corners.indexOfFirst { (x, y) -> hypot(x - event.x, y - event.y) < touch }
                return draggedCorner >= 0
            }
            MotionEvent.ACTION_MOVE -> if (draggedCorner >= 0) {
                val minSize = 48 * resources.displayMetrics.density
                val x = event.x.coerceIn(padding, width - padding)
                val y = event.y.coerceIn(padding, height - padding)
                when (draggedCorner) {
                    0 -> { r.left = min(x, r.right - minSize); r.top = min(y, r.bottom - minSize) }
                    1 -> { r.right = max(x, r.left + minSize); r.top = min(y, r.bottom - minSize) }
                    2 -> { r.right = max(x, r.left + minSize); r.bottom = max(y, r.top + minSize) }
                    else -> { r.left = min(x, r.right - minSize); r.bottom = max(y, r.top + minSize) }
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (draggedCorner >= 0) {
                draggedCorner = -1
                if (abs(r.width()) > 0) onCropRectChanged?.invoke()
            }
        }
        return draggedCorner >= 0
    }

    companion object {
        const val FREESTYLE_CROP_MODE_DISABLE = 0
        const val FREESTYLE_CROP_MODE_ENABLE = 1
    }
}
