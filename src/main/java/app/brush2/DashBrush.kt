/*
 * Turns SmoothBrush's line into dashes with butt caps, using a DashPathEffect sized from a width.
 * drawStroke uses the stroke's own width, then restores the brush's.
 */
package app.brush2

import android.graphics.DashPathEffect
import android.graphics.Paint
import app.brush.BrushType

/** A smooth line drawn in dashes; dash and gap grow with the width. */
class DashBrush : SmoothBrush() {

    init {
        paint.strokeCap = Paint.Cap.BUTT
        paint.pathEffect = dashesFor(width)
    }

    /**
     * The dash is twice the width and the gap one and a half times it: width 10 gives 20 on and 15
     * off, from phase 0.
     */
    private fun dashesFor(strokeWidth: Float) = DashPathEffect(floatArrayOf(strokeWidth * 2, strokeWidth * 1.5f), 0f)

    override fun setProgress(newProgress: Float) {
        super.setProgress(newProgress)
        if (mode == 1) paint.pathEffect = dashesFor(width)
    }

    override fun drawStroke(pointsInfo: StrokeInfo, draw: () -> Unit) {
        paint.pathEffect = dashesFor(pointsInfo.width)
        super.drawStroke(pointsInfo, draw)
        paint.pathEffect = dashesFor(width)
    }

    override fun getType(): BrushType = BrushType.DASH
}
