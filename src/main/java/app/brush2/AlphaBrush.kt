package app.brush2

import app.brush.BrushType

/** A half-transparent line, like a highlighter: strokes let what is below show through. */
class AlphaBrush : SmoothBrush() {

    init {
        paint.alpha = ALPHA
    }

    override fun setColor(newColor: Int) {
        super.setColor(newColor)
        paint.alpha = ALPHA
    }

    override fun drawStroke(pointsInfo: StrokeInfo, draw: () -> Unit) {
        super.drawStroke(pointsInfo) {
            paint.alpha = ALPHA
            draw()
        }
        paint.alpha = ALPHA
    }

    override fun getType(): BrushType = BrushType.ALPHA

    private companion object {
        const val ALPHA = 110
    }
}
