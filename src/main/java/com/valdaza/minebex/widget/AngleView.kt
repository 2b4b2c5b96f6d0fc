/*
 * Draws a horizontal ruler of degree marks from -180 to 180 that the user drags sideways to choose
 * an angle. scrollOffset is the x of the zero mark: onDraw lays labels and ticks out from it,
 * onMeasure derives it from angle, and onTouchEvent shifts it by the finger's raw x movement,
 * clamps it and converts it back into angle. The listener gets each new angle during a drag and
 * onScrollEnd when the finger lifts or the gesture is cancelled. A fixed indicator line is drawn
 * at the view's own horizontal center.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.valdaza.minebex.R
import kotlin.math.abs

class AngleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * X position of the zero mark. reset sets it to half the screen width, not half the view
     * width, and onMeasure places it relative to that point from the current angle.
     */
    var scrollOffset = 0f
    /**
     * Notified only from onTouchEvent; while it is null, drags still move the ruler but report
     * nothing.
     */
    private var scrollChangeListener: ScrollChangeListener? = null
    /**
     * Degrees in -180..180, positive when the zero mark sits left of screen center. Assigning it
     * does not invalidate, and it moves the ruler only at the next onMeasure.
     */
    var angle = 0f
    private val rulerPaint: Paint
    private val dotPaint: Paint
    private val textPaint: Paint
    private var indicatorLength = 0f
    private var minorTickLength = 0f
    private var majorTickLength = 0f
    private var lineWidth = 0f
    private val indicatorPaint: Paint
    /**
     * Raw screen coordinates of the last applied touch, so each move's delta does not depend on
     * where the view sits.
     */
    private val touchPoint = PointF()
    val screenWidth by lazy { resources.displayMetrics.widthPixels }
    private val topOffset: Float
    /**
     * Pixels between neighbouring labels, which are 10 degrees apart, so one degree is itemSpacing
     * / 10.
     */
    val itemSpacing: Float
    /**
     * Holds 19 entries from 0 to -180, drawn leftwards from the zero mark. "0" is only in this
     * list, so zero is drawn once.
     */
    private val leftLabels: ArrayList<String>
    /**
     * Holds 18 entries from 10 to 180, drawn rightwards starting one spacing right of zero. Its
     * size times itemSpacing is the pixel span of 180 degrees in onMeasure and onTouchEvent.
     */
    private val rightLabels: ArrayList<String>

    init {
        rulerPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.grey500)
            style = Paint.Style.STROKE
            strokeWidth = 20f
        }
        dotPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.grey500)
            style = Paint.Style.FILL
        }
        textPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.grey500)
            textSize = resources.getDimension(R.dimen.text_small)
            textAlign = Paint.Align.CENTER
        }
        indicatorPaint = Paint().apply {
            isAntiAlias = true
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }
        // Attributes are read by their index in R.styleable.AngleView, so these indices
        // must match that array's order.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.AngleView)
        val rulerColor: Int = arr.getColor(5, ContextCompat.getColor(context, R.color.white))
        // These defaults are raw pixels, while the text size default below is 12dp converted to
        // pixels.
        val mLineWidth: Int = arr.getDimensionPixelSize(7, 20)
        lineWidth = mLineWidth.toFloat()
        rulerPaint.color = rulerColor
        rulerPaint.strokeWidth = mLineWidth.toFloat()
        val textColor: Int = arr.getColor(9, ContextCompat.getColor(context, R.color.white))
        val textSize: Int = arr.getDimensionPixelSize(
            10, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics
            ).toInt()
        )
        textPaint.color = textColor
        textPaint.textSize = textSize.toFloat()
        itemSpacing =
            arr.getDimensionPixelSize(0, resources.getDimensionPixelSize(R.dimen.default_line)).toFloat()
        val indicatorColor: Int = arr.getColor(1, Color.BLACK)
        val indicatorWidth: Int = arr.getDimensionPixelSize(3, 2)
        indicatorPaint.strokeWidth = indicatorWidth.toFloat()
        indicatorPaint.color = indicatorColor
        majorTickLength = arr.getDimensionPixelSize(2, 100).toFloat()
        // With no attribute set, the indicator is as long as a major tick.
        indicatorLength = arr.getDimensionPixelSize(6, majorTickLength.toInt()).toFloat()
        // Minor ticks default to 30 px shorter than major ones but never under 30: major 100 gives
        // 70, major 50 gives 30.
        minorTickLength =
            arr.getDimensionPixelSize(4, (majorTickLength.toInt() - 30).coerceAtLeast(30))
                .toFloat()
        topOffset = arr.getDimensionPixelSize(8, 0).toFloat()
        arr.recycle()

        leftLabels = arrayListOf(
            "0",
            "-10",
            "-20",
            "-30",
            "-40",
            "-50",
            "-60",
            "-70",
            "-80",
            "-90",
            "-100",
            "-110",
            "-120",
            "-130",
            "-140",
            "-150",
            "-160",
            "-170",
            "-180"
        )
        rightLabels = arrayListOf(
            "10",
            "20",
            "30",
            "40",
            "50",
            "60",
            "70",
            "80",
            "90",
            "100",
            "110",
            "120",
            "130",
            "140",
            "150",
            "160",
            "170",
            "180"
        )
    }

    private val widthScreen:Int
        get() {
            return screenWidth
        }

    /**
     * Gives the top y that vertically centers an item of twice the given half-length: height 200
     * with a half-length of 50 gives 50, so a line of 100 runs from 50 to 150.
     */
    private fun centerYOffset(itemHeight: Float): Float {
        return height / 2f - itemHeight
    }

    /**
     * Puts the zero mark at screen center and the angle at 0 without notifying the listener.
     */
    fun reset() {
        scrollOffset = widthScreen / 2f
        angle = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var textX = scrollOffset
        for (text in this@AngleView.leftLabels) {
            val bounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, bounds)
            val textHeight = bounds.height()
            // The baseline sits above the major ticks: half the text height and half a major tick
            // up from the vertical center, then moved down by topOffset.
            val textYLeft = height / 2f - textHeight / 2f - majorTickLength / 2f + topOffset
            // The zero position gets a dot of radius lineWidth / 2, placed a little higher than
            // the text baselines.
            if (text == "0") {
                canvas.drawCircle(
                    textX,
                    height / 2f - textHeight / 1.5f - majorTickLength / 2f + topOffset,
                    lineWidth / 2f,
                    dotPaint
                )
            } else {
                canvas.drawText(text, textX, textYLeft, textPaint)
            }
            textX -= itemSpacing
        }
        textX = scrollOffset
        for (text in this@AngleView.rightLabels) {
            // Stepping before drawing puts "10" one spacing right of zero instead of on top of it.
            textX += itemSpacing
            val bounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, bounds)
            val textHeight = bounds.height()
            val textYLeft = height / 2f - textHeight / 2f - majorTickLength / 2f + topOffset
            canvas.drawText(text, textX, textYLeft, textPaint)
        }
        // The indicator uses the view's width, while the ruler is placed from half the screen
        // width, so the indicator marks the chosen angle only when the view is as wide as the
        // screen.
        val startX = width / 2f
        val yStart = centerYOffset(indicatorLength / 2f) + topOffset
        val endX = width / 2f
        val yEnd: Float = yStart + indicatorLength
        canvas.drawLine(startX, yStart, endX, yEnd, rulerPaint)
        val radius = lineWidth / 2f
        canvas.drawCircle(startX, yStart, radius, dotPaint)
        canvas.drawCircle(endX, yEnd, radius, dotPaint)

        var startXin = scrollOffset
        // Pixels per degree: a spacing of 50 gives 5 px per tick.
        val sur = itemSpacing / 10
        val yInStartMajor = centerYOffset(majorTickLength / 2f) + topOffset
        val yInEndMajor: Float = yInStartMajor + majorTickLength
        // The zero tick is drawn here because both tick loops start at j = 1.
        canvas.drawLine(startXin, yInStartMajor, startXin, yInEndMajor, indicatorPaint)

        // ten ticks per label step, every fifth one drawn long
        for (i in 0 until leftLabels.size - 1) {
            for (j in 1 until 11) {
                val tickX = startXin - j * sur
                val yInMajor: Float
                yInMajor = if (j % 5 == 0) {
                    centerYOffset(majorTickLength / 2f) + topOffset
                } else {
                    centerYOffset(minorTickLength / 2f) + topOffset
                }
                val yOutMajor: Float
                yOutMajor = if (j % 5 == 0) {
                    yInMajor + majorTickLength
                } else {
                    yInMajor + minorTickLength
                }
                canvas.drawLine(tickX, yInMajor, tickX, yOutMajor, indicatorPaint)
            }
            startXin -= itemSpacing
        }
        startXin = scrollOffset
        // This loop runs over the 18 right labels, which matches the 18 segments on the left.
        for (i in 0 until rightLabels.size) {
            for (j in 1 until 11) {
                val tickX = startXin + j * sur
                val yInMajor: Float = if (j % 5 == 0) {
                    centerYOffset(majorTickLength / 2f) + topOffset
                } else {
                    centerYOffset(minorTickLength / 2f) + topOffset
                }
                val yOutMajor: Float
                yOutMajor = if (j % 5 == 0) {
                    yInMajor + majorTickLength
                } else {
                    yInMajor + minorTickLength
                }
                canvas.drawLine(tickX, yInMajor, tickX, yOutMajor, indicatorPaint)
            }
            startXin += itemSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Every measure pass places the zero mark from the current angle, relative to half the
        // screen width. angle is not changed here.
        scrollOffset = widthScreen / 2f - angle / 180f * (rightLabels.size * itemSpacing)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view returns false, so the touch stream can go to other views.
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops ancestors such as CustomNestedScrollView from taking over the drag partway
                // through.
                parent?.requestDisallowInterceptTouchEvent(true)

                touchPoint.set(event.rawX, event.rawY)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val rawX = event.rawX
                val rawY = event.rawY
                // touchPoint moves only when a move is applied, so while angle is near zero the
                // delta builds up from the down point until it reaches 30 px.
                val deltaX = rawX - touchPoint.x
                // small moves are ignored while the angle is still at zero
                if (abs(angle) > 0.1f || abs(deltaX) >= 30f) {
                    var newOffset = scrollOffset + deltaX
                    val startOffset = widthScreen / 2f
                    // The bounds lie 180 degrees either side of screen center: with width 1080 and
                    // spacing 50 the offset stays within 540 ± 900.
                    val maxOffset = startOffset + this.rightLabels.size * itemSpacing
                    val minOffset = startOffset - this.rightLabels.size * itemSpacing
                    if (newOffset > maxOffset) {
                        newOffset = maxOffset
                    } else if (newOffset < minOffset) {
                        newOffset = minOffset
                    }
                    scrollOffset = newOffset
                    // map the clamped offset to an angle between -180 and 180
                    val angleRange: Int = 180
                    // Example: an offset of 90 with width 1080 and spacing 50 gives -((90 - 540) /
                    // 900 * 180) = 90. Dragging left raises the angle.
                    angle = -((scrollOffset - (widthScreen / 2f)) / (this@AngleView.rightLabels.size * itemSpacing) * angleRange)
                    scrollChangeListener?.onAngleChanged(angle)
                    touchPoint.set(rawX, rawY)
                    invalidate()
                }
                // Skipped moves still return true, so the view keeps receiving the gesture.
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Fires on every lift or cancel, even when the angle never changed.
                scrollChangeListener?.onScrollEnd()
                return true
            }
        }
        return true
    }

    fun setScrollChangeListener(scrollChangeListener: ScrollChangeListener?) {
        this.scrollChangeListener = scrollChangeListener
    }

    interface ScrollChangeListener {
        fun onAngleChanged(angle: Float)

        fun onScrollEnd()
    }
}
