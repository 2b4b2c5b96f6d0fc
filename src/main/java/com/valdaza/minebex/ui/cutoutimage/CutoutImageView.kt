/*
 * A custom View that shows an editable cutout bitmap under a pan and zoom matrix, lets the user
 * erase or restore its pixels with a finger brush, and reports picked points to a listener. Each
 * touch event first passes through onTouchEvent, which places the cursor and calls onEditFinished
 * on release, and then goes to MultiTouchDetector. The detector's GestureListener callbacks either
 * move imageMatrix or turn finger movement into bitmap coordinates. The cursor ring is drawn
 * cursorOffset pixels above the finger, and every point that is painted or reported is that ring
 * centre mapped back through the matrix's translation and scale. Once onScale has run, the rest of
 * that gesture only pans the image until the finger lifts.
 */
package com.valdaza.minebex.ui.cutoutimage

import app.gesture.MultiTouchDetector
import app.layout.mapBitmapCenter
import app.util3.matrixScaleX
import app.util3.translateX
import app.util3.translateY

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import kotlin.math.min

class CutoutImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Strokes are drawn straight into this bitmap through Canvas(contentBitmap), so the bitmap
     * given to setBitmap must be mutable, because Canvas rejects immutable bitmaps.
     */
    private var contentBitmap: Bitmap? = null
    var originBitmap: Bitmap? = null
    /**
     * Set by onScale and cleared on ACTION_UP or ACTION_CANCEL; while it is true, onTranslate pans
     * the image instead of painting or reporting.
     */
    private var touchMoved = false
    /**
     * Holds the setBlurEraser value divided by 100; the stroke mask blur radius is this fraction
     * of the stroke radius in bitmap pixels.
     */
    private var blurStrength = 0f
    private var compareEnabled = false
    var onChangeCursor: CursorChangeListener? = null
    /**
     * With maxColorDiff, this bounds colorThreshold to 5..50, which setRadius and
     * thresholdOfSimilarColorPercent map to and from 0..100.
     */
    private val minColorDiff = 5
    private val maxColorDiff = 50
    /**
     * onScale rejects any pinch step that would put the matrix X scale outside minScale..maxScale;
     * setCenterMatrix recomputes minScale for each bitmap.
     */
    private val maxScale = 4.0f
    private var minScale = 0.5f
    private var colorThreshold = 25
    private var drawMode = DrawMode.MAGIC
    /**
     * Maps bitmap pixels to view pixels; the code reads only its X scale and translation, so it
     * assumes no rotation and equal X and Y scale.
     */
    private var imageMatrix: Matrix = Matrix()
    /**
     * A scratch copy used to test a pinch step before it is applied to imageMatrix.
     */
    private val tempMatrix = Matrix()
    /**
     * View position of the finger; the cursor ring is drawn at pivot.y minus cursorOffset.
     */
    private val pivot = PointF()
    /**
     * Last stroke point in bitmap coordinates; Float.MIN_VALUE marks that the current stroke has
     * no previous point.
     */
    private val lastTouch = PointF()
    private val cursorPaints = CursorPaints()
    private val eraserPath = Path()
    private val layerAlpha = 255
    /**
     * Shared by both origin-bitmap draws in onDraw, which set its alpha each frame: 255 in compare
     * mode and 100 as a faint guide in RESTORE.
     */
    private val overlayPaint = Paint().apply { alpha = 100 }
    /**
     * Restore brush: setupBitmapShader gives it a shader over originBitmap, so its strokes copy
     * the original pixels back into the cutout.
     */
    private val brushPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setDither(true)
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * CLEAR mode makes every pixel under the stroke fully transparent in contentBitmap.
     */
    private val eraserPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        setDither(true)
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /**
     * Created on first use, which is the first onTouchEvent.
     */
    private val multiTouchDetectorLazy = lazy {
        MultiTouchDetector(context, GestureListener())
    }

    private val mMultiTouchGestureDetector: MultiTouchDetector
        get() = multiTouchDetectorLazy.value

    val bitmapContent: Bitmap?
        get() = contentBitmap

    val cursorOffset: Int
        get() = cursorPaints.cursorOffset.toInt()

    /**
     * Inverse of the eraser branch of setRadius, mapping radius 5..80 back to 0..100; the default
     * of 20 gives (15 / 75) * 100 = 20.
     */
    val eraserRestoreRadiusPercent: Int
        get() {
            val min = 5f
            val max = 80f
            val drawnMaxRadius = cursorPaints.eraserRadius

            return ((drawnMaxRadius - min) / (max - min) * 100).toInt()
        }

    /**
     * Converts the on-screen magic radius into bitmap pixels; for example, 40 at scale 2 gives 20.
     */
    val magicRadiusOnImageCompensated: Int
        get() {
            val visualRadius = cursorPaints.magicRadius
            val scale = imageMatrix.matrixScaleX
            return (visualRadius * 1 / scale).toInt()
        }

    /**
     * Inverse of the MAGIC branch of setRadius, mapping 15..80 to 0..100; the default of 40 gives
     * 25 / 65 * 100 = 38.46, truncated to 38.
     */
    val magicRadiusPercent: Int
        get() {
            val min = 15f
            val max = 80f
            val drawnMaxRadius = cursorPaints.magicRadius

            return ((drawnMaxRadius - min) / (max - min) * 100).toInt()
        }

    /**
     * The default threshold of 25 gives 20 / 45 * 100 = 44; setRadius(44) then yields 5 + 45 *
     * 0.44 = 24.8, truncated to 24, so a round trip can lose a step.
     */
    val thresholdOfSimilarColorPercent: Int
        get() = ((colorThreshold - minColorDiff) * 1f / (maxColorDiff - minColorDiff) * 100).toInt()

    /**
     * Fits the whole bitmap inside the view's current width and height, so the result depends on
     * layout having set that size.
     */
    private fun setCenterMatrix(bitmap: Bitmap) {
        val bmpWidth = bitmap.width
        val bmpHeight = bitmap.height
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        val scaleX = viewWidth / bmpWidth
        val scaleY = viewHeight / bmpHeight
        val scale = min(scaleX, scaleY)

        // Example: a 2000x1000 bitmap in a 1080x1920 view uses scale min(0.54, 1.92) = 0.54. It is
        // first translated by (-460, 460) so its centre sits on (540, 960), then scaled about that
        // point.
        val matrix = Matrix().apply {
            // Center the bitmap in the view
            postTranslate(
                (viewWidth - bmpWidth) / 2f,
                (viewHeight - bmpHeight) / 2f
            )

            // Scale to fit around the view center
            postScale(
                scale,
                scale,
                viewWidth / 2f,
                viewHeight / 2f
            )
        }
        imageMatrix = matrix
        // The stroke width is the on-screen diameter divided by the scale, so a stroke in bitmap
        // pixels looks as wide as the cursor circle.
        brushPaint.strokeWidth = cursorPaints.eraserRadius * 2 / scale
        eraserPaint.strokeWidth = cursorPaints.eraserRadius * 2 / scale
        // At fit scale 0.54, the bound is min(0.36, 0.5) = 0.36, so the user can zoom out to two
        // thirds of the fitted size, but never above 0.5.
        minScale = min(scale / 3 * 2, 0.5f)
    }

    private fun setupBitmapShader(bitmap: Bitmap) {
        // The shader uses the brush's own coordinate space, and strokes are drawn on an unscaled
        // canvas over contentBitmap, so origin pixel (x, y) lands on content pixel (x, y). With
        // CLAMP, edge pixels repeat outside the origin bounds.
        val shader = BitmapShader(bitmap,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        brushPaint.apply {
            this.shader = shader
            this.xfermode = null
        }
    }

    fun setDrawMode(drawMode: DrawMode) {
        this.drawMode = drawMode
        invalidate()
    }

    /**
     * Does nothing until setBitmap has supplied a content bitmap.
     */
    fun recenter() {
        contentBitmap?.let {
            setCenterMatrix(it)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val scale = imageMatrix.matrixScaleX
        val baseRadius = cursorPaints.eraserRadius

        var restoreIndex = if (eraserPath.isEmpty) canvas.save() else canvas.saveLayerAlpha(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), layerAlpha)
        // Only the bitmaps are drawn through the matrix; the cursor is drawn after the restore, in
        // plain view pixels.
        canvas.concat(imageMatrix)

        /* ----- content ----- */
        val paint = overlayPaint
        // Compare mode takes precedence over RESTORE and draws the original at full opacity
        // beneath the cutout.
        if (compareEnabled) {
            originBitmap?.let { origin ->
                paint.alpha = 255
                canvas.drawBitmap(origin, 0f, 0f, paint)
            }
        } else if (drawMode == DrawMode.RESTORE) {
            originBitmap?.let { origin ->
                paint.alpha = 100
                canvas.drawBitmap(origin, 0f, 0f, paint)
            }
        }

        // The cutout is drawn last, so in compare and restore modes its opaque pixels cover the
        // original and the original shows only where pixels were cleared.
        contentBitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }
        // Restoring removes the matrix, so the cursor keeps a fixed on-screen size at any zoom.
        canvas.restoreToCount(restoreIndex)

        /* ----- cursor ----- */
        val p = pivot

        // ZOOM, SMOOTH and COMPARE draw no cursor.
        when (drawMode) {
            DrawMode.MAGIC -> {
                // Draws the center fill and the blue circle
                canvas.drawCircle(p.x, p.y, cursorPaints.centerDotRadius, cursorPaints.cursorFillPaint)
                canvas.drawCircle(p.x, (p.y-cursorPaints.cursorOffset), cursorPaints.innerRadius, cursorPaints.magicFillPaint)
                canvas.drawCircle(p.x, (p.y-cursorPaints.cursorOffset), cursorPaints.innerRadius, cursorPaints.magicOuterPaint)
                canvas.drawCircle(p.x, (p.y-cursorPaints.cursorOffset), cursorPaints.outerRadius, cursorPaints.magicRingPaint)
                canvas.drawCircle(p.x, (p.y-cursorPaints.cursorOffset), cursorPaints.outerRadius-cursorPaints.magicRingPaint.strokeWidth, cursorPaints.magicInnerPaint)
                canvas.drawCircle(p.x, (p.y-cursorPaints.cursorOffset), cursorPaints.magicRadius, cursorPaints.magicRadiusPaint)
            }

            DrawMode.AUTO_COLOR -> {
                // With zero offset, the dot would sit at the crosshair centre, so it is drawn only
                // when the ring is lifted away from the finger.
                if (cursorPaints.cursorOffset != 0f ) {
                    // Draws the center fill
                    canvas.drawCircle(p.x, p.y, cursorPaints.centerDotRadius, cursorPaints.cursorFillPaint)
                }

                // Draws the cross
                val r = cursorPaints.outerRadius

                canvas.drawLine(p.x, (p.y-cursorPaints.cursorOffset-r), p.x, (p.y-cursorPaints.cursorOffset+r), cursorPaints.autoColorCrossPaint)
                canvas.drawLine((p.x-r), (p.y-cursorPaints.cursorOffset), (p.x+r), (p.y-cursorPaints.cursorOffset), cursorPaints.autoColorCrossPaint)

                // Draws the circle
                canvas.drawCircle(p.x, (p.y-cursorPaints.cursorOffset), r, cursorPaints.autoColorCirclePaint)
            }

            DrawMode.RESTORE, DrawMode.ERASER -> {
                // Draws the center fill and the brush circle
                canvas.drawCircle(p.x, p.y, cursorPaints.centerDotRadius, cursorPaints.cursorFillPaint)
                // This preview circle uses eraserFillPaint, which carries the blur set by
                // setBlurEraser, so the cursor previews the soft edge.
                canvas.drawCircle(p.x, (p.y-cursorPaints.cursorOffset), cursorPaints.eraserRadius, cursorPaints.eraserFillPaint)
            }

            else -> {}
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The pivot is pushed down by the offset, so the lifted ring starts exactly at the view
        // centre.
        pivot.set(w / 2f, h / 2f + cursorPaints.cursorOffset)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val activeIndex = event.actionMasked
        // The cursor jumps to the finger, and lastTouch is reset so a new stroke is not joined to
        // the end of the last one.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            pivot.x = event.x
            pivot.y = event.y

            lastTouch.set(Float.MIN_VALUE, Float.MIN_VALUE)
            invalidate()
        } else if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // Every drawing mode except ZOOM, SMOOTH and COMPARE reports the possibly edited
            // bitmap when the finger lifts or the gesture is cancelled.
            if (drawMode== DrawMode.ERASER|| drawMode ==DrawMode.RESTORE || drawMode == DrawMode.AUTO_COLOR || drawMode == DrawMode.MAGIC) {
                onChangeCursor?.onEditFinished(contentBitmap)
            }
        }

        mMultiTouchGestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // Cleared after the detector so that a pinch only turns the rest of its own gesture into panning.
            touchMoved = false
        }
        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true
    }

    /* ---------- Public API ---------- */

    fun setBitmap(bitmap: Bitmap) {
        // The bitmap is kept by reference, not copied; later strokes change the caller's bitmap.
        contentBitmap = bitmap
        setCenterMatrix(bitmap)
        invalidate()
    }

    /**
     * Input is a percent; for example, 50 with eraserRadius 20 gives a cursor blur radius of 10
     * px.
     */
    fun setBlurEraser(i: Int) {
        blurStrength = i / 100f
        cursorPaints.apply {
            blurScale = blurStrength
            eraserFillPaint.apply {
                if(blurScale > 0) {
                    // The blur is applied only for positive strengths, because a BlurMaskFilter
                    // radius must be greater than zero.
                    maskFilter = BlurMaskFilter(eraserRadius * cursorPaints.blurScale, BlurMaskFilter.Blur.NORMAL)
                } else {
                    maskFilter = null
                }
            }
        }

        invalidate()
    }

    fun setCompare(enabled: Boolean) {
        compareEnabled = enabled
        invalidate()
    }

    /**
     * Moving the pivot by the change in offset keeps the ring where it was; for example, an offset
     * going from 150 to 100 moves pivot.y from 800 to 750, and the ring stays at 650.
     */
    fun setCursorOffset(value: Int) {
        pivot.y += value.toFloat() - cursorPaints.cursorOffset
        cursorPaints.cursorOffset = value.toFloat()
    }

    /**
     * The input is a 0..100 slider value, and its meaning depends on the current mode; for i = 50,
     * the magic radius becomes 47.5, the eraser radius 42.5 and the color threshold 27.
     */
    fun setRadius(i: Int) {
        val radius01 = i / 100f
        when (drawMode) {
            DrawMode.MAGIC -> {
                cursorPaints.apply {
                    magicRadius = 15f + 65f * radius01
                }
            }
            DrawMode.ERASER,
            DrawMode.RESTORE
                   -> {
                cursorPaints.apply {
                    eraserRadius = 5f + 75 * radius01
                }
                // Stroke widths must be rescaled to the current zoom, just as setCenterMatrix and
                // onScale do, or strokes would not match the cursor.
                val pathScale = 1 / imageMatrix.matrixScaleX
                brushPaint.strokeWidth = cursorPaints.eraserRadius*2*pathScale
                eraserPaint.strokeWidth = cursorPaints.eraserRadius*2*pathScale
            }

            DrawMode.AUTO_COLOR -> {
                colorThreshold = (minColorDiff + (maxColorDiff - minColorDiff) * radius01).toInt()
            }

            else -> {}
        }
        invalidate()
    }

    /**
     * Also installs the restore shader; without it, brushPaint has no shader and restore strokes
     * paint its plain white color.
     */
    fun setupOriginBitmap(bitmap: Bitmap) {
        originBitmap = bitmap
        setupBitmapShader(bitmap)
    }

    /* ---------- Gesture Listener ---------- */

    inner class GestureListener : MultiTouchDetector.SimpleMultiTouchListener() {

        override fun onScale(detector: MultiTouchDetector) {
            touchMoved = true
            val scale = detector.scaleFactor
            // This local point shadows the cursor's pivot field; the scale is applied about
            // whatever point mapBitmapCenter writes into it.
            val pivot = PointF()
            mapBitmapCenter(contentBitmap, imageMatrix, pivot)
            val testMat = tempMatrix.apply { set(imageMatrix) }
            testMat.postScale(scale, scale, pivot.x, pivot.y)
            val newScale = testMat.matrixScaleX
            // An out-of-range step is dropped rather than clamped; for example, at scale 3.8 a
            // factor of 1.1 would give 4.18, so the image stays at 3.8.
            if(minScale <= newScale
                && newScale <= maxScale) {
                imageMatrix.postScale(scale, scale, pivot.x, pivot.y)
                val pathScale = 1 / imageMatrix.matrixScaleX
                brushPaint.strokeWidth = cursorPaints.eraserRadius*2*pathScale
                eraserPaint.strokeWidth = cursorPaints.eraserRadius*2*pathScale
            }
            imageMatrix.translateX
            imageMatrix.translateY
            invalidate()

        }

        override fun onRotate(detector: MultiTouchDetector) {
        }

        override fun onScaleBegin(detector: MultiTouchDetector) {
            invalidate()
        }

        /**
         * AUTO_COLOR samples only when the gesture ended without any pinch scaling, and it sends
         * the threshold together with the ring centre in bitmap pixels.
         */
        override fun onScaleEnd() {
            if (drawMode == DrawMode.AUTO_COLOR && !touchMoved) {
                val translateX = imageMatrix.translateX
                val translateY = imageMatrix.translateY
                val pathScale = 1 / imageMatrix.matrixScaleX
                // Example: pivot (500, 800), translation (100, 200), offset 150 and scale 2 give
                // ((500 - 100) / 2, (800 - 200 - 150) / 2) = (200, 225).
                val (newX, newY) = PointF(
                    pivot.x - translateX,
                    pivot.y - translateY - (cursorPaints.cursorOffset)
                )
                onChangeCursor?.onAutoColorRequested(colorThreshold, newX * pathScale, newY * pathScale)
            }
            eraserPath.reset()
        }

        /**
         * The pivot always follows the finger's focus movement; the mode then decides whether that
         * movement pans, reports or paints.
         */
        override fun onTranslate(detector: MultiTouchDetector) {
            val deltaX = detector.focusDeltaX
            val deltaY = detector.focusDeltaY
            pivot.apply {
                x += detector.focusDeltaX
                y += detector.focusDeltaY
            }
            invalidate()

            // Update position
            if (drawMode == DrawMode.ZOOM || touchMoved) {
                // In ZOOM mode, or after a pinch in this gesture, finger movement pans the image
                // by the same delta.
                imageMatrix.postTranslate(deltaX, deltaY)
                invalidate()
                return
            }
            val cursorPaints = cursorPaints
            // MAGIC does not paint; it only reports the ring centre in bitmap pixels on every
            // move.
            if (drawMode == DrawMode.MAGIC && !touchMoved) {
                val translateX = imageMatrix.translateX
                val translateY = imageMatrix.translateY
                val pathScale = 1 / imageMatrix.matrixScaleX
                val (newX, newY) = PointF(
                    pivot.x - translateX,
                    pivot.y - translateY - (cursorPaints.cursorOffset)
                )
                onChangeCursor?.onCursorMoved(newX * pathScale, newY * pathScale)
                return
            }

            // Paint onto the content bitmap
            if ((drawMode == DrawMode.ERASER || drawMode == DrawMode.RESTORE) && !touchMoved) {
                // AUTO_COLOR reaches none of these branches, so during a drag only the cursor
                // moves.
                val translateX = imageMatrix.translateX
                val translateY = imageMatrix.translateY
                val pathScale = 1 / imageMatrix.matrixScaleX
                val (newX, newY) = PointF(
                    pivot.x - translateX,
                    pivot.y - translateY - (cursorPaints.cursorOffset)
                )
                val toDrawNewX = newX * pathScale
                val toDrawNewY = newY * pathScale
                // Without a previous point the stroke starts at the current one
                val startX = if (lastTouch.x == Float.MIN_VALUE) toDrawNewX else lastTouch.x
                // The first move of a stroke has no previous point, so it starts and ends at the
                // same spot and is drawn as a dot.
                val startY = if (lastTouch.y == Float.MIN_VALUE) toDrawNewY else lastTouch.y
                if (contentBitmap != null) {
                    // This is the stroke radius in bitmap pixels, half of the paints' stroke
                    // width, so a single dot matches the thickness of a line.
                    val strokeWidth = cursorPaints.eraserRadius * (1 / imageMatrix.matrixScaleX)
                    val pathPaint: Paint
                    if(drawMode == DrawMode.ERASER) {
                        pathPaint = eraserPaint
                        // The blur is rebuilt for every segment from the current zoom, so a
                        // softened edge keeps the same on-screen width at any scale.
                        pathPaint.maskFilter = if(blurStrength > 0) BlurMaskFilter(blurStrength*strokeWidth, BlurMaskFilter.Blur.NORMAL) else null
                    } else {
                        pathPaint = brushPaint
                        pathPaint.maskFilter = if(blurStrength > 0) BlurMaskFilter(blurStrength*strokeWidth, BlurMaskFilter.Blur.NORMAL) else null
                    }
                    // drawLine always strokes with the paint's width and round caps, whatever its
                    // style, so consecutive segments join smoothly.
                    if (startX == toDrawNewX && startY == toDrawNewY) Canvas(contentBitmap!!).drawCircle(toDrawNewX, toDrawNewY, strokeWidth, pathPaint)
                    else Canvas(contentBitmap!!).drawLine(startX, startY, toDrawNewX, toDrawNewY, pathPaint)
                }
                // Storing the end point lets the next move draw a continuous segment instead of
                // separate dots.
                lastTouch.set(toDrawNewX, toDrawNewY)

                invalidate()
            }
        }

    }

    companion object {}

    /**
     * onTouchEvent, onDraw, setRadius and GestureListener test these modes directly; SMOOTH and
     * COMPARE match none of their branches.
     */
    enum class DrawMode {
        MAGIC, ZOOM, ERASER, AUTO_COLOR, RESTORE, SMOOTH, COMPARE
    }

    /**
     * Holds the cursor's sizes and paints in view pixels; the eraser and magic radii also drive
     * stroke width and sampling size.
     */
    class CursorPaints {

        val outerRadius = 83f
        val centerDotRadius = 20f
        val innerRadius = 15f

        var blurScale = 0f
        var magicRadius = 40f
        var eraserRadius = 20f
        /**
         * The vertical distance in view pixels between the finger and the drawn ring, so the
         * finger does not hide the area being edited.
         */
        var cursorOffset = 150f

        var cursorFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#4A7AF9")
        }
        var magicFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.parseColor("#4A7AF9")
            alpha = 100
        }
        var eraserFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#4A7AF9")
            alpha = 100
        }
        var magicOuterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = Color.WHITE
        }
        var magicRingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = Color.WHITE
        }
        var magicRadiusPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = Color.WHITE
        }
        var magicInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 3f
            color = Color.parseColor("#4A7AF9")
        }
        var autoColorCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 8f
            color = Color.parseColor("#4A7AF9")
        }
        var autoColorCrossPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = Color.parseColor("#4A7AF9")
        }

        companion object
    }

    /**
     * All coordinates passed here are in content-bitmap pixels, measured at the ring centre.
     */
    interface CursorChangeListener {
        fun onCursorMoved(x: Float, y: Float)

        /**
         * The threshold is in the 5..50 range set by setRadius.
         */
        fun onAutoColorRequested(colorThreshold: Int, x: Float, y: Float)

        /**
         * Receives the current content bitmap, which is null if setBitmap was never called.
         */
        fun onEditFinished(bitmap: Bitmap?)
    }

}
