/*
 * Draws a neon line as a white, solid-blurred core in paint over a wider colored glow in glowPaint
 * with a heavy normal blur. setProgress and setColor update both paints only while mode is 1.
 * drawStroke swaps in a recorded stroke's width and color only for the duration of its draw
 * callback.
 */
package app.brush2

import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Paint
import app.brush.BrushType
import app.util3.TimestampCache

class NeonBrushPattern : SmoothBrush() {

    init {
        glowPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = width
            color = this@NeonBrushPattern.color
        }

        paint.color = Color.WHITE
        val timestamps = TimestampCache.timestamps
        paint.color

        paint.maskFilter = BlurMaskFilter(50f, BlurMaskFilter.Blur.NORMAL)
    }

    override fun setColor(color: Int) {
        selectedColor = color

        if (mode == 1) {
            this.color = color

            selectedColor = this.color

            paint.color = Color.WHITE//highlight
            glowPaint?.color = color//base
        }
    }

    override fun setProgress(progress: Float) {
        this.progress = progress

        if (this.mode == 1) {
            // Progress is capped at 100 and floored at minWidth: with maxWidth 100, progress 50
            // gives width 50, a 150-wide glow and a blur radius of 400.
            width = Math.max(minWidth, Math.min(progress, 100f) / 100 * maxWidth)

            paint.strokeWidth = width
            paint.maskFilter = BlurMaskFilter(width, BlurMaskFilter.Blur.SOLID)

            glowPaint?.strokeWidth = width * 3
            glowPaint?.maskFilter = BlurMaskFilter(8f * width, BlurMaskFilter.Blur.NORMAL)
        }
    }

    override fun drawStroke(pointsInfo: StrokeInfo, draw: () -> Unit) {
        val width = pointsInfo.width;
        glowPaint?.apply {
            strokeWidth = 3 * width
            color = pointsInfo.color
            maskFilter = BlurMaskFilter(8f * width * 1f, BlurMaskFilter.Blur.NORMAL)
        }

        paint.strokeWidth = width
        paint.maskFilter = BlurMaskFilter(width, BlurMaskFilter.Blur.SOLID)
        draw.invoke()
        // Restores the live settings, so replaying an older stroke does not leave the brush at
        // that stroke's width or color.
        paint.strokeWidth = this.width
        paint.maskFilter = BlurMaskFilter(this.width, BlurMaskFilter.Blur.SOLID)

        // Resume the glow properties
        glowPaint?.strokeWidth = this.width * 3
        glowPaint?.color = color
        glowPaint?.maskFilter = BlurMaskFilter(this.width * 8 * 1f, BlurMaskFilter.Blur.NORMAL)
    }

    override fun getType(): BrushType {
        return BrushType.NEON
    }
}
