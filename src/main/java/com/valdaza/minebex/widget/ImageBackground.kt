/*
 * Image view that shows a vertical two-colour gradient from a BackgroundInfo as its bitmap, and
 * can paint a BitmapShader over its whole area. On each size change it rebuilds a rectangular path
 * covering the view. If mBackgroundInfo has been set and yields a gradient, it frees the previous
 * bitmap and renders a new half-size gradient bitmap into the image. dispatchDraw fills that path
 * with shader after normal drawing whenever shader is non-null.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.background3.BackgroundInfo
import app.background3.getBackgroundGradient
import app.background3.getEndColor
import app.background3.getStartColor
import kotlin.math.max

class ImageBackground : AppCompatImageView {
    private val clipPath = Path()
    /**
     * The gradient bitmap most recently set by onSizeChanged, kept so recycleBitmap can free it.
     */
    var cachedBitmap: Bitmap? = null
    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    var shader : BitmapShader? = null

    /**
     * Read only in onSizeChanged, which checks isInitialized, so it takes effect at the next size
     * change after it is assigned.
     */
    lateinit var mBackgroundInfo : BackgroundInfo

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        shader?.let {
            val path = clipPath
            paint.shader = it
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Clears the image and background first, then recycles cachedBitmap only if it exists and is
     * not already recycled.
     */
    fun recycleBitmap(){
        setImageBitmap(null)
        setBackgroundColor(Color.TRANSPARENT)
        if (cachedBitmap != null && !(cachedBitmap?.isRecycled!!)){
            cachedBitmap!!.recycle()
            cachedBitmap = null
            System.gc()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        clipPath.moveTo(0f, 0f)
        clipPath.lineTo(w / 1f, 0f)
        clipPath.lineTo(w / 1f, h / 1f)
        clipPath.lineTo(0f, h / 1f)
        clipPath.close()
        if (::mBackgroundInfo.isInitialized) {
            mBackgroundInfo.getBackgroundGradient()?.let { gradientModel ->
                recycleBitmap()
                // a half-size bitmap filled with a vertical gradient
                val halfWidth = this.getWidth() / 2
                val halfHeight = this.getHeight() / 2
                val startColor = gradientModel.getStartColor()
                val endColor = gradientModel.getEndColor()
                // The max(1, …) guards keep both sides at least 1 px: a 1 × 1 view would otherwise
                // ask for a 0 × 0 bitmap.
                val bitmap = Bitmap.createBitmap(max(1, halfWidth), max(1, halfHeight), Bitmap.Config.ARGB_8888)
                val linearGradient = LinearGradient(0f, 0f, 0f, bitmap.height.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
                val canvas = Canvas(bitmap)
                val paint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                    shader = linearGradient
                    isDither = true
                }
                canvas.drawPaint(paint)
                // This is a local Paint used once to fill the bitmap, separate from the field used
                // in dispatchDraw.
                paint.reset()
                cachedBitmap = bitmap
                setImageBitmap(bitmap)
            }
        }
    }
}
