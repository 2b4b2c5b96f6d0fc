/*
 * Erases canvas pixels along a touch path by drawing with a CLEAR transfer mode. Touch-down opens
 * a stroke record, each move draws the growing path straight onto the canvas last passed to a draw
 * method, and touch-up stores a copy of the path and then resets it.
 */
package app.brush2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.brush.BrushType

class EraserBrush : BrushPattern() {

    init {
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = width
        // CLEAR ignores the paint colour and wipes every pixel under the stroke to transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onTouchDown(x: Float, y: Float) {
        path.moveTo(x, y)
        strokes.add(StrokeInfo(ArrayList<BrushStep>(), width, paint.color))
    }

    override fun onTouchMove(x: Float, y: Float) {
        path.lineTo(x, y)
        // The whole path so far is redrawn on each move, and clearing the same pixels twice leaves
        // them unchanged, so overlap shows no build-up.
        canvas.drawPath(path, paint)
    }

    override fun onTouchUp(x: Float, y: Float) {
        canvas.drawPath(path, paint)
        // A copy is stored because the live path is reset on the next line.
        strokes.last().paths.add(Path(path))
        path.reset()
        setProgress(progress)
        setColor(selectedColor)
    }

    override fun drawCachedStrokes(canvas: Canvas) {
        this.canvas = canvas
        for (stroke in cachedStrokes) {
            for (p in stroke.paths) {
                canvas.drawPath(p, paint)
            }
        }
        canvas.drawPath(path, paint)
    }

    override fun drawStrokes(canvas: Canvas) {
        this.canvas = canvas
        for (stroke in strokes) {
            for (p in stroke.paths) {
                canvas.drawPath(p, paint)
            }
        }
    }

    override fun getType(): BrushType {
        return BrushType.ERASER
    }

    override fun setColor(newColor: Int) {
        selectedColor = newColor
        if (mode != 1) return
        paint.color = newColor
        color = newColor
        selectedColor = newColor
    }

    override fun setProgress(newProgress: Float) {
        progress = newProgress
        if (mode != 1) return
        // Progress is capped at 100 and scaled to maxWidth, with minWidth as the floor: with
        // maxWidth 40, progress 50 gives 20 and progress 150 gives 40.
        width = Math.max(minWidth, Math.min(newProgress, 100f) / 100 * maxWidth)
        paint.strokeWidth = width
    }
}
