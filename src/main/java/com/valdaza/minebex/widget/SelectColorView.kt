/*
 * Lets the user pick a color by touching over a snapshot of the parent view. startPicking captures
 * the parent into backgroundBitmap, and colorAt reads the pixel under drawPosition. Touch events
 * move drawPosition, refresh the snapshot on each move, and report the sampled color to
 * onSelectColorListener together with the colorIndex given to startPicking. draw paints a ring in
 * the sampled color, with contrast borders and a plus mark, at drawPosition. Call startPicking
 * before touches start: until a bitmap exists, colorAt returns drawColor and ACTION_DOWN reports
 * no color.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.view.drawToBitmap
import com.valdaza.minebex.R
import kotlin.math.roundToInt
import app.util3.getContrastTextColor
import app.util3.TextSpanUtils.setVisibleOr

class SelectColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(
    context, attrs, defStyle
) {
    /**
     * Snapshot of the parent, sampled directly with this view's own coordinates; startPicking
     * recycles and replaces it.
     */
    var backgroundBitmap: Bitmap? = null
    var onSelectColorListener: OnSelectColorListener? = null

    /**
     * True only while ACTION_MOVE redraws the parent into the bitmap, so this view's own draw
     * skips the marker and the marker never ends up in the sampled pixels.
     */
    private var dragging = false

    var drawStrokeWidth =
        resources.getDimensionPixelSize(R.dimen.__picker_select_color_stroke_width).toFloat()
    val drawColor = "#CECECE".toColorInt()
    var drawPlusStrokeWidth =
        resources.getDimensionPixelSize(R.dimen.__picker_select_color_drag_stroke_width).toFloat()
    var drawPlusColor = Color.WHITE

    /**
     * Marker center, shared by draw, onSizeChanged, startPicking and onTouchEvent; the touch
     * handlers keep it within 0..width and 0..height.
     */
    var drawPosition = PointF()
    var drawRadius =
        resources.getDimensionPixelSize(R.dimen.__picker_select_color_drag_radius).toFloat()
    var plusRadius =
        resources.getDimensionPixelSize(R.dimen.__picker_select_color_drag_plus_radius).toFloat()

    var drawPaint: Paint

    var drawBorderPaint: Paint

    var drawPlusPaint: Paint
    /**
     * Last color sampled by touch; draw derives the border and plus color from it.
     */
    var lastColor = Color.WHITE

    /**
     * Stays -1 until startPicking sets it, and is passed back unchanged in onTouchDown and
     * onColorChanged.
     */
    private var colorIndex = -1

    init {
        drawPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        drawPaint.style = Paint.Style.STROKE
        drawPaint.strokeWidth = drawStrokeWidth
        drawPaint.color = drawColor
        // Copies the stroke style and width of drawPaint; only the color differs, and draw
        // overwrites that color on every frame.
        drawBorderPaint = Paint(drawPaint)
        drawBorderPaint.color = Color.WHITE
        drawPlusPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        drawPlusPaint.style = Paint.Style.STROKE
        drawPlusPaint.strokeWidth = drawPlusStrokeWidth
        drawPlusPaint.color = drawPlusColor
    }

    /**
     * Rounds, then clamps the point to the bitmap bounds so getPixel never gets an out-of-range
     * index, e.g. x = -3.4 gives 0 and x = 1080.6 on a 1080-wide bitmap gives 1079.
     */
    fun colorAt(x: Float, y: Float): Int {
        backgroundBitmap?.let {
            val w = it.width
            val h = it.height
            val xx = x.roundToInt().coerceAtLeast(0).coerceAtMost(w - 1)
            val yy = y.roundToInt().coerceAtLeast(0).coerceAtMost(h - 1)
            return it.getPixel(xx, yy)
        } ?: return drawColor
    }

    /**
     * @see [drawToBitmap]
     */
    fun startPicking(colorIndex: Int) {
        // Recycles the previous snapshot before taking a new one; the isRecycled check keeps it
        // from being recycled twice.
        if (backgroundBitmap != null && !backgroundBitmap!!.isRecycled) {
            backgroundBitmap?.recycle()
            backgroundBitmap = null
        }
        this.colorIndex = colorIndex
        val parent = parent
        // Hide the picker while the parent is captured so it is not part of the snapshot
        setVisibleOr(View.INVISIBLE, false)
        if ((parent is View)) {
            backgroundBitmap = parent.drawToBitmap()
        }
        setVisibleOr(View.GONE, true)
        // Starts the marker at the snapshot center; without a snapshot it lands at 0,0 and colorAt
        // returns drawColor.
        drawPosition.x = (backgroundBitmap?.width ?: 0) / 2f
        drawPosition.y = (backgroundBitmap?.height ?: 0) / 2f
        drawPaint.color = colorAt(drawPosition.x, drawPosition.y)
        onSelectColorListener?.onColorChanged(
            this.colorIndex, this, drawPaint.color
        )
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Skipped while dragging, which is when the parent redraws itself, and this view, into the
        // bitmap.
        if (!dragging) {
            val contrastColor = getContrastTextColor(lastColor)
            drawBorderPaint.color = contrastColor
            // The contrast circles 3 px outside and 3 px inside drawRadius frame the ring drawn
            // with drawPaint, so the ring stays visible on any sampled color.
            canvas.drawCircle(
                drawPosition.x,
                drawPosition.y,
                drawRadius + 3f,
                drawBorderPaint
            )
            canvas.drawCircle(
                drawPosition.x,
                drawPosition.y,
                drawRadius - 3f,
                drawBorderPaint
            )
            canvas.drawCircle(drawPosition.x, drawPosition.y, drawRadius, drawPaint)

            drawPlusPaint.color = contrastColor
            // A horizontal stroke and then a vertical one, each reaching plusRadius to either side
            // of the center, form the plus mark.
            canvas.drawLine(
                drawPosition.x - plusRadius,
                drawPosition.y,
                drawPosition.x + plusRadius,
                drawPosition.y,
                drawPlusPaint
            )
            canvas.drawLine(
                drawPosition.x,
                drawPosition.y - plusRadius,
                drawPosition.x,
                drawPosition.y + plusRadius,
                drawPlusPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recenters the marker on resize; its color comes from the current snapshot, or is
        // drawColor if there is none.
        drawPosition.x = width / 2F
        drawPosition.y = height / 2F
        drawPaint.color = colorAt(drawPosition.x, drawPosition.y)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Clamps to 0..width, not width - 1; colorAt does the final clamp, e.g. x = 500 on
                // a 400-wide view becomes 400, then 399 for a 400-wide bitmap.
                drawPosition.set(event.x.coerceAtMost(width.toFloat()).coerceAtLeast(0F),
                    event.y.coerceAtMost(height.toFloat()).coerceAtLeast(0F))
                onSelectColorListener?.onTouchDown(colorIndex, this)
                if (backgroundBitmap != null) {
                    lastColor = colorAt(drawPosition.x, drawPosition.y)
                    drawPaint.color = lastColor
                    onSelectColorListener?.onColorChanged(
                        colorIndex, this, lastColor
                    )
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                // Set before the parent redraw below, so the draw call that redraw makes on this
                // view omits the marker.
                dragging = true
                invalidate()
                drawPosition.set(event.x.coerceAtMost(width.toFloat()).coerceAtLeast(0F),
                    event.y.coerceAtMost(height.toFloat()).coerceAtLeast(0F))
                backgroundBitmap?.let { bitmap ->
                    val view = parent
                    if (view is View) {
                        // Redraw the parent into the existing bitmap instead of allocating a new one
                        with(view) {
                            if (!isLaidOut) throw IllegalStateException("View needs to be laid out before calling drawToBitmap()")

                            val canvas = Canvas(bitmap)
                            // Shifts by the parent's scroll so the bitmap holds the visible
                            // region, matching the coordinates colorAt reads.
                            canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
                            draw(canvas)
                        }
                    }
                    lastColor = colorAt(drawPosition.x, drawPosition.y)
                    drawPaint.color = lastColor
                    onSelectColorListener?.onColorChanged(
                        colorIndex, this, lastColor
                    )
                }
                // Cleared after sampling so the next frame draws the marker again at its new
                // position.
                dragging = false
                invalidate()
            }
            // Only moves the marker and notifies the listener; no color is sampled on release, so
            // the color from the last move stands.
            MotionEvent.ACTION_UP -> {
                drawPosition.set(event.x.coerceAtMost(width.toFloat()).coerceAtLeast(0F),
                    event.y.coerceAtMost(height.toFloat()).coerceAtLeast(0F))
                onSelectColorListener?.onTouchUp(this)
                dragging = false
                invalidate()
            }
        }
        // Consumes every event, unhandled actions included, so MOVE and UP keep arriving after
        // DOWN.
        return true
    }

    companion object

    /**
     * Picking callbacks; index is the colorIndex passed to startPicking.
     */
    interface OnSelectColorListener {
        fun onTouchDown(index: Int, view: SelectColorView)

        fun onColorChanged(index: Int, view: SelectColorView, color: Int)

        fun onTouchUp(view: SelectColorView)
    }
}
