/*
 * A horizontal seek bar drawn by hand: a background track line, a progress line from the left end
 * to the thumb, and a circular thumb with an optional filled halo. Progress and the thumb's x
 * position are kept side by side. The progress setter and onSizeChanged derive thumbX from
 * progress, while touch events set thumbX from the finger and derive progress separately. Touches
 * are reported to a SeekListener as start, change and stop. When built with XML attributes, the
 * view reads its colors, sizes and initial progress from them and registers a layout listener that
 * reapplies progress.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.R

class SeekBarView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(ctx, attrs, defStyle) {

    /**
     * Thumb diameter in pixels, 20dp by default. It sets the thumb circle, the inset of the track
     * ends and the mapping from touch x to progress.
     */
    private var thumbSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, MyApplication.instance.resources.displayMetrics)

    /**
     * Stroke width of the thumb ring; the drawn radius is thumbSize / 2 minus this value.
     */
    private var thumbBorder =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, MyApplication.instance.resources.displayMetrics)

    private var showHalo = true    // indicates whether to indicate the halo around the thumb

    // colors
    private var activeColor = Color.parseColor("#4A7AF9")
    /**
     * onDraw sets color, style, stroke width and anti-aliasing before both the halo and the ring,
     * so the values set here are always replaced before use.
     */
    private val thumbPaint = Paint().apply {
        color = Color.YELLOW
        strokeWidth = 20f
        style = Paint.Style.STROKE
    }
    private val defaultPaint = Paint().apply {
        color = Color.YELLOW
        strokeWidth = 20f
        style = Paint.Style.STROKE
    }
    /**
     * Built in onSizeChanged as the full background line, inset by half the thumb at each end;
     * onDraw only draws it.
     */
    private val trackPath = Path()

    /**
     * Rebuilt on every onDraw, running from the track's left end to just past thumbX.
     */
    private val progressPath = Path()

    private var mMaxProgress = 100
    private val backgroundPaint = Paint().apply {
        color = Color.GRAY
        strokeWidth = 20f
        style = Paint.Style.STROKE
    }
    private val trackPaint = Paint().apply {
        color = Color.YELLOW
        strokeWidth = 20f
        style = Paint.Style.STROKE
    }
    private var mProgress = 0

    var maxProgress: Int
        get() = mMaxProgress
        set(max) {
            mMaxProgress = max
            invalidate()
        }
    var progress: Int
        get() = mProgress
        set(progress) {
            mProgress = progress
            val leftThumb = maxLeftThumb
            // Example: width 400, thumbSize 60 and max 100 give maxLeftThumb 370, so progress 50
            // puts thumbX at 185.
            thumbX = mProgress.toFloat() / mMaxProgress * leftThumb
            invalidate()
        }
    /**
     * The rightmost thumb x, equal to width minus half the thumb size. It bounds drawing and
     * touch, and it scales the progress setter.
     */
    private val maxLeftThumb: Float
        get() = width - thumbSize / 2


    private val minLeftThumb: Float
        get() {
            return 0f
        }
    /**
     * The thumb's x position; onDraw clamps thumbX minus half the thumb and uses that as the
     * circle's left edge.
     */
    private var thumbX = 0f
    /**
     * Top of the thumb's square, set in onSizeChanged so the thumb sits centered vertically.
     */
    private var thumbY = 0f
    private var listener: SeekListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Becomes TOUCH_DRAG on ACTION_DOWN and TOUCH_NONE on ACTION_UP; ACTION_MOVE acts only while
     * it is TOUCH_DRAG.
     */
    var mTouchAction = 0
    val TOUCH_DRAG = 1
    val TOUCH_NONE = 2
    fun setOnSeekChangeListener(listener: SeekListener?) {
        this.listener = listener
    }

    /**
     * Lets subclasses override only the callbacks they need; onStartTracking is final here, so
     * subclasses cannot override it.
     */
    abstract class SeekListenerAdapter : SeekListener {
        final override fun onStartTracking(seekBarCustomView: SeekBarView) {

        }

        override fun onProgressChanged(seekBarCustomView: SeekBarView, progress: Int) {

        }

        override fun onStopTracking(seekBarCustomView: SeekBarView, progress: Int) {

        }
    }

    interface SeekListener {
        fun onStartTracking(seekBarCustomView: SeekBarView)
        fun onProgressChanged(seekBarCustomView: SeekBarView, progress: Int)
        fun onStopTracking(seekBarCustomView: SeekBarView, progress: Int)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val leftThumbBound = minLeftThumb
        val rightThumbBound = maxLeftThumb
        canvas.save()
        canvas.drawPath(trackPath, backgroundPaint)
        canvas.restore()
        progressPath.reset()
        progressPath.moveTo(thumbSize / 2, height / 2f)
        // The progress line ends a third of the thumb size past thumbX, which puts its end under
        // the thumb circle.
        progressPath.lineTo(thumbX + thumbSize / 3, height / 2f)
        canvas.save()
        canvas.drawPath(progressPath, trackPaint)
        canvas.restore()
        // Clamps the circle's left edge to the range 0 to maxLeftThumb; the circle's center is
        // that edge plus half the thumb. With thumbSize 60 and thumbX 10, the edge clamps to 0 and
        // the center lands at 30.
        var drawThumbX = Math.max(thumbX - thumbSize / 2, leftThumbBound)
        drawThumbX = Math.min(drawThumbX, rightThumbBound)
        val circleY = thumbY + thumbSize / 2
        val circleR = thumbSize / 2 - thumbBorder


        // paint halo
        if (showHalo) {
            thumbPaint.apply {
                color = Color.WHITE
                style = Paint.Style.FILL
                strokeWidth = thumbBorder
                isAntiAlias = true
            }
            canvas.drawCircle(drawThumbX + thumbSize / 2, circleY, circleR, thumbPaint)
        }

        // paint thumb
        thumbPaint.apply {
            color = activeColor
            style = Paint.Style.STROKE
            strokeWidth = thumbBorder
            isAntiAlias = true
        }

        canvas.drawCircle(drawThumbX + thumbSize / 2, circleY, circleR, thumbPaint)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        // Here thumbX is scaled by the full width w, while the progress setter scales by
        // maxLeftThumb.
        thumbX = mProgress.toFloat() / mMaxProgress * w
        // With h 100 and thumbSize 60, thumbY is 20 and the circle center is at y 50.
        thumbY = (h.toFloat() - thumbSize) / 2
        val mid = h / 2f

        trackPath.reset()
        trackPath.moveTo(0f + thumbSize / 2, mid)
        trackPath.lineTo(w - thumbSize / 2, mid)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var eventX = event.x
        val rightBound = maxLeftThumb
        val leftBound = minLeftThumb
        // The length used to normalize touch x: width minus one and a half thumb sizes.
        val track = maxLeftThumb - thumbSize

        // Subtracts thumbSize / 1.3 from touch x, divides by track and clamps the result to 0..1.
        // With width 400 and thumbSize 60, track is 310, so a touch at 200 gives about 0.496,
        // which is progress 49 for max 100.
        val x = Math.min(1f, Math.max(0f, Math.max(0f, event.x - thumbSize / 1.3f) / track))

        when (event.action) {
            // A down event starts a drag. The thumb jumps to the finger, clamped to
            // 0..maxLeftThumb, and the listener gets onStartTracking and then onProgressChanged.
            MotionEvent.ACTION_DOWN -> {
                mTouchAction = TOUCH_DRAG
                if (eventX > rightBound) eventX = rightBound
                thumbX = eventX
                if (thumbX < leftBound) thumbX = leftBound
                invalidate()

                mProgress = (x * mMaxProgress).toInt()
                listener?.onStartTracking(this)
                listener?.onProgressChanged(this, mProgress)

            }

            MotionEvent.ACTION_MOVE -> {
                if (mTouchAction == TOUCH_DRAG) {
                    mProgress = (x * mMaxProgress).toInt()
                    val progress = mProgress
                    if (eventX > rightBound) eventX = rightBound
                    thumbX = eventX
                    if (thumbX < leftBound) thumbX = leftBound
                    listener?.onProgressChanged(this, progress)
                    invalidate()
                }
            }

            // Ends the drag and reports the final progress; thumbX stays where the last down or
            // move event put it.
            MotionEvent.ACTION_UP -> {
                mTouchAction = TOUCH_NONE
                mProgress = (x * mMaxProgress).toInt()
                val progress = mProgress
                listener?.onStopTracking(this, progress)
            }

            else -> {
            }
        }

        // Returning true keeps the view receiving the rest of the gesture after the down event.
        return true
    }

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(
                it, R.styleable.SeekBarView, defStyle, 0
            )
            backgroundPaint.color = a.getColor(R.styleable.SeekBarView_seek_background_color, Color.GRAY)
            trackPaint.color = a.getColor(R.styleable.SeekBarView_seek_progress_color, Color.RED)
            activeColor = a.getColor(R.styleable.SeekBarView_active_color, Color.parseColor("#f991c1"))
            thumbSize = a.getDimension(R.styleable.SeekBarView_thumbSize, thumbSize)
            showHalo = a.getBoolean(R.styleable.SeekBarView_showHalo, true)
            // One stroke width is shared by the background and progress lines; it is 10 px when
            // the attribute is absent.
            val sizeRangeProgress =
                a.getDimensionPixelSize(R.styleable.SeekBarView_range_progress_size, 10).toFloat()
            backgroundPaint.strokeWidth = sizeRangeProgress
            trackPaint.strokeWidth = sizeRangeProgress
            mMaxProgress = a.getInt(R.styleable.SeekBarView_max_progress, 100)
            mProgress = a.getInt(R.styleable.SeekBarView_progress, 0)
            // An initial progress above the max falls back to 0 instead of being clamped.
            if (mProgress > mMaxProgress) mProgress = 0
            a.recycle()
            // Registered only when attrs exist; removed on detach and added again on attach, so
            // progress is reapplied on every global layout while attached.
            viewTreeObserver.addOnGlobalLayoutListener(
                SeekBarLayoutListener(
                    this
                ).also { layoutListener = it }
            )
        }
        // TOUCH_NONE is declared above this init block, so it already holds 2 when this runs.
        mTouchAction = TOUCH_NONE


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutListener?.let {
            // Removing before adding keeps the listener registered only once, even if it is still
            // registered when the view attaches again.
            viewTreeObserver.removeOnGlobalLayoutListener(it)
            viewTreeObserver.addOnGlobalLayoutListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        layoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDetachedFromWindow()
    }

    fun setSeekBGColor(@ColorInt color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setSeekProgressColor(@ColorInt color: Int) {
        trackPaint.color = color
        invalidate()
    }

    fun setSizeRangeProgress(size: Int) {
        trackPaint.strokeWidth = size.toFloat()
        backgroundPaint.strokeWidth = size.toFloat()
        invalidate()
    }

    /**
     * onDraw uses the new size at once, but thumbY and trackPath keep the old size until
     * onSizeChanged runs again.
     */
    fun setSizeThumb(size: Float) {
        thumbSize = size
        invalidate()
    }

    /**
     * A thicker border also shrinks the circle, whose radius is thumbSize / 2 minus the border.
     */
    fun setBorderThumb(size: Float) {
        thumbBorder = size
        invalidate()
    }
}
