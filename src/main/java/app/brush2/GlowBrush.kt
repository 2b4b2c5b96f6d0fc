/*
 * Sets up glowPaint, a blurred stroke paint, and keeps it matched to a width and colour through
 * applyGlow. After setColor or setProgress in mode 1 it uses the brush's own values. During
 * drawStroke it uses the stroke's values, then the brush's again.
 */
package app.brush2

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import app.brush.BrushType

/** A line in the picked colour with a soft halo of the same colour around it. */
class GlowBrush : SmoothBrush() {

    init {
        glowPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
        applyGlow(width, color)
    }

    private fun applyGlow(strokeWidth: Float, glowColor: Int) {
        glowPaint?.apply {
            // Width 8 gives a glow 16 wide, blurred with radius 16.
            this.strokeWidth = strokeWidth * 2
            color = glowColor
            // Must follow color, since setting color also sets alpha.
            alpha = 160
            maskFilter = BlurMaskFilter(strokeWidth * 2, BlurMaskFilter.Blur.NORMAL)
        }
    }

    override fun setColor(newColor: Int) {
        super.setColor(newColor)
        if (mode == 1) applyGlow(width, newColor)
    }

    override fun setProgress(newProgress: Float) {
        super.setProgress(newProgress)
        if (mode == 1) applyGlow(width, color)
    }

    override fun drawStroke(pointsInfo: StrokeInfo, draw: () -> Unit) {
        applyGlow(pointsInfo.width, pointsInfo.color)
        super.drawStroke(pointsInfo, draw)
        applyGlow(width, color)
    }

    override fun getType(): BrushType = BrushType.GLOW
}
