/*
 * Shows a cut-out content bitmap over an optional background bitmap and lets the user move,
 * pinch-scale and twist the content. Each bitmap has its own matrix: setBackground makes the
 * background cover the view, while setBitmapContent, resetView and size changes fit the content
 * inside the view. Touch events go through onTouchEvent to the lazily created detector, whose
 * GestureListener edits contentMatrix in place and invalidates. onDraw then paints the background
 * first and the content on top.
 */
package com.valdaza.minebex.ui.cutoutimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.layout.mapBitmapCenter
import app.gesture.MultiTouchDetector
import app.util3.matrixScaleX
import kotlin.math.roundToInt

class AddBackgroundView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, i: Int = 0) :
    AppCompatImageView(context, attributeSet, i) {
    /**
     * Rotation gathered from detector deltas while the content sits near a right angle; it is
     * cleared once a delta is applied.
     */
    internal var accumulatedRotation = 0f
    private val mMultiTouchGestureDetector by lazy { MultiTouchDetector(context, GestureListener()) }
    /**
     * Lower scale limit, replaced in setCenterMatrix with two thirds of the fit scale, capped at
     * 0.5.
     */
    private var minScale = 0.5f
    private val maxScale = 4.0f
    val paint = Paint(1).apply { isFilterBitmap = true }
    var contentMatrix = Matrix()
    private var backgroundMatrix = Matrix()
    /**
     * Reused by onScale to try a scale on a copy before contentMatrix is changed.
     */
    private val scratchMatrix = Matrix()
    var contentBitmap: Bitmap? = null
    var backgroundBitmap: Bitmap? = null
    val touchPoint = PointF()

    inner class GestureListener : MultiTouchDetector.SimpleMultiTouchListener() {
        override fun onScale(multiTouchDetector: MultiTouchDetector) {
            val scaleFactor = multiTouchDetector.scaleFactor
            val pointF = PointF()
            // Scaling pivots on the point mapBitmapCenter writes from the content bitmap and its
            // matrix, so pinching keeps that point fixed.
            mapBitmapCenter(contentBitmap, contentMatrix, pointF)
            scratchMatrix.set(contentMatrix)
            scratchMatrix.postScale(scaleFactor, scaleFactor, pointF.x, pointF.y)
            // Apply the scale only if the resulting scale stays within the allowed range
            if ((minScale <= scratchMatrix.matrixScaleX && scratchMatrix.matrixScaleX <= maxScale)) {
                contentMatrix.postScale(scaleFactor, scaleFactor, pointF.x, pointF.y)
            }
            invalidate()
        }

        override fun onRotate(multiTouchDetector: MultiTouchDetector) {
            val point = PointF()
            mapBitmapCenter(contentBitmap, contentMatrix, point)
            val x = point.x
            val y = point.y
            accumulatedRotation += multiTouchDetector.angleDelta
            val d = multiTouchDetector.angleDelta
            val values = FloatArray(9)
            contentMatrix.getValues(values)
            // Current rotation of the content in degrees
            val currentAngle = Math.atan2(values[1].toDouble(), values[0].toDouble()).toFloat() * 57.295776f
            // Near a multiple of 90 degrees the rotation sticks until enough rotation has accumulated
            if (currentAngle.toInt() == 0 || currentAngle.roundToInt() % 90 == 0) {
                val matrix = Matrix(contentMatrix)
                matrix.postRotate(accumulatedRotation, x, y)
                // Integer division gives the nearest multiple of 90, so 89.6 rounds to 90 and num
                // = 89.6 - 90 = -0.4.
                val num = currentAngle - currentAngle.roundToInt() / 90 * 90
                if (num != 0f) {
                    contentMatrix.postRotate(num, x, y)
                }
                // Only once more than 10 degrees have gathered is the latest delta applied, and
                // the gathered total is then reset.
                if (Math.abs(accumulatedRotation) > 10f) {
                    contentMatrix.postRotate(d, x, y)
                    accumulatedRotation = 0f
                }
            } else {
                contentMatrix.postRotate(d, x, y)
                accumulatedRotation = 0f
            }
            invalidate()
        }

        override fun onScaleBegin(multiTouchDetector: MultiTouchDetector) {
            invalidate()
        }

        override fun onScaleEnd() {
        }

        override fun onTranslate(multiTouchDetector: MultiTouchDetector) {
            val focusDeltaX = multiTouchDetector.focusDeltaX
            val focusDeltaY = multiTouchDetector.focusDeltaY
            touchPoint.x += multiTouchDetector.focusDeltaX
            touchPoint.y += multiTouchDetector.focusDeltaY
            contentMatrix.postTranslate(focusDeltaX, focusDeltaY)
            invalidate()
        }
    }

    /**
     * Fits the whole bitmap inside the view, centered; for example, 1000x500 in a 500x500 view
     * gives min = 0.5, a shift of (-250, 0), and minScale = min(0.333, 0.5) = 0.333.
     */
    private fun setCenterMatrix(bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height
        val min = Math.min((getWidth()) / width.toFloat(), (getHeight()) / height.toFloat())
        val matrix = Matrix()
        matrix.postTranslate((getWidth() - width) / 2.0f, (getHeight() - height) / 2.0f)
        matrix.postScale(min, min, (getWidth()) / 2.0f, (getHeight()) / 2.0f)
        contentMatrix = matrix
        minScale = Math.min(min / 3 * 2, 0.5f)
    }

    fun resetView() {
        contentBitmap?.let {
            // The old background is recycled, so the Bitmap passed to setBackground can no longer
            // be drawn.
            backgroundBitmap?.recycle()
            backgroundBitmap = null
            backgroundMatrix.reset()
            setCenterMatrix(it)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each bitmap is drawn between save and restore so its matrix does not carry into the next
        // draw; the content is drawn last and covers the background.
        canvas.save()
        canvas.concat(backgroundMatrix)
        backgroundBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, paint)
        }
        canvas.restore()
        canvas.save()
        canvas.concat(contentMatrix)
        contentBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, paint)
        }
        canvas.restore()
    }

    override fun onSizeChanged(i: Int, i2: Int, i3: Int, i4: Int) {
        super.onSizeChanged(i, i2, i3, i4)
        // Only the content is refitted on resize; a fit computed before layout used zero width and
        // height.
        contentBitmap?.let { setCenterMatrix(it) }
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchPoint.x = motionEvent.x
                touchPoint.y = motionEvent.y
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
            }
        }
        mMultiTouchGestureDetector.onTouchEvent(motionEvent)
        // Returning true claims the whole gesture, so later move and pointer events keep arriving.
        return true
    }

    fun setBackground(bitmap: Bitmap) {
        backgroundBitmap = bitmap
        val width = bitmap.width
        val height = bitmap.height
        // Taking the larger ratio makes the background cover the view and crops the overflow;
        // 1000x500 in a 500x500 view scales by max(0.5, 1.0) = 1.0.
        val max = (getWidth()) / width.toFloat()
        val max2 = max.coerceAtLeast((getHeight()) / height.toFloat())
        val matrix = Matrix()
        matrix.postTranslate((getWidth() - width) / 2.0f, (getHeight() - height) / 2.0f)
        matrix.postScale(max2, max2, (getWidth()) / 2.0f, (getHeight()) / 2.0f)
        backgroundMatrix = matrix
        invalidate()
    }

    fun setBitmapContent(bitmap: Bitmap) {
        contentBitmap = bitmap
        contentBitmap?.let { setCenterMatrix(it) }
        invalidate()
    }

    companion object {
        internal const val ZERO = 0
    }
}
