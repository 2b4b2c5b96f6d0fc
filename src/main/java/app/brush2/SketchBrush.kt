/*
 * Draws a pencil-like stroke by adding each touch segment to the path three times: once shifted
 * toward smaller x and y by random amounts, once exact, and once shifted toward larger x and y.
 * Sizes come from the display width at construction. Moves only extend the path, and
 * drawBackground shows it while the finger is down. Touch-up stores a copy, mirrors strokes into
 * cachedStrokes and resets the path. Both replay methods draw each stored stroke with its recorded
 * width and colour, then restore the current ones.
 */
package app.brush2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import app.brush.BrushType
import com.valdaza.minebex.MyApplication

class SketchBrush : BrushPattern() {
    var minWidth4 = 5F
    var maxWidth4 = 15F
    var currentWidth = maxWidth4 / 2
    val lastPoint = PointF()


    companion object {
        fun randomInt(width: Int): Double {
            // Takes the floor of a random value in [0, width + 1), so the result is a whole number
            // from 0 to width inclusive; with width 6 it is one of 0 to 6.
            return Math.floor(Math.random() * (width + 1)) + 0
        }
    }


    init {
        // Maximum width is one hundredth of the screen width
        maxWidth4 = MyApplication.appContext.resources.displayMetrics.widthPixels.toFloat() / 100
        // On a 1080-pixel-wide screen this gives maxWidth4 10.8, minWidth4 1.8 and a starting
        // width of 5.4.
        minWidth4 = maxWidth4 / 6
        currentWidth = maxWidth4 / 2f

        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = currentWidth
        paint.color = color
    }

    override fun onTouchDown(x: Float, y: Float) {
        val strokeColor = color
        val strokeWidth = currentWidth
        // The current width, not the shared width field, is recorded so that replays use this
        // brush's own sizing.
        strokes.add(StrokeInfo(width = strokeWidth, color = strokeColor))
        lastPoint.x = x
        lastPoint.y = y
        path.moveTo(x, y)
    }

    override fun onTouchMove(x: Float, y: Float) {
        // Each segment is drawn three times: jittered down, exact, jittered up
        val len = (currentWidth.toInt()) + 1
        // The offsets become part of the path itself, so replaying stored strokes reproduces the
        // same jitter rather than drawing new random offsets.
        path.moveTo((lastPoint.x - randomInt(len)).toFloat(), (lastPoint.y - randomInt(len)).toFloat())
        path.lineTo((x - randomInt(len)).toFloat(), (y - randomInt(len)).toFloat())

        path.moveTo(lastPoint.x.toFloat(), lastPoint.y.toFloat())
        path.lineTo(x.toFloat(), y.toFloat())

        path.moveTo((lastPoint.x + randomInt(len)).toFloat(), (lastPoint.y + randomInt(len)).toFloat())
        path.lineTo((x + randomInt(len)).toFloat(), (y + randomInt(len)).toFloat())

        lastPoint.x = x
        lastPoint.y = y
    }

    override fun onTouchUp(x: Float, y: Float) {
        lastPoint.x = x
        lastPoint.y = y
        path.lineTo(x, y)
        val strokeList = strokes
        strokeList.last().paths.add(Path(path))
        // Clearing before copying means that after this call cachedStrokes holds exactly the
        // entries of strokes.
        cachedStrokes.clear()
        cachedStrokes.addAll(strokeList)
        canvas.drawPath(path, paint)
        path.reset()
        setProgress(progress)
        setColor(selectedColor)
    }
    override fun drawCachedStrokes(canvas: Canvas) {
        this.canvas = canvas
        for (stroke in cachedStrokes) {
            val strokeWidth = stroke.width
            val strokeColor = stroke.color
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            for (p in stroke.paths) {
                this.canvas.drawPath(p, paint)
            }
            // Restoring the current width and colour keeps the live path drawn with the brush's
            // present settings after a replay.
            paint.strokeWidth = currentWidth
            paint.color = color
        }
    }

    override fun drawStrokes(canvas: Canvas) {
        this.canvas = canvas
        for (stroke in strokes) {
            val strokeWidth = stroke.width
            val strokeColor = stroke.color
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            for (p in stroke.paths) {
                this.canvas.drawPath(p, paint)
            }
            paint.strokeWidth = currentWidth
            paint.color = color
        }
    }

    override fun getWidth2(): Float = currentWidth

    override fun getType(): BrushType {
        return BrushType.INK
    }

    override fun drawBackground(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun setColor(newColor: Int) {
        selectedColor = newColor
        if (mode != 1) return
        paint.color = newColor
        color = newColor
    }

    override fun setProgress(newProgress: Float) {
        progress = newProgress
        if (mode != 1) return
        // Progress is capped at 100 and scaled to maxWidth4: progress 50 with maxWidth4 10.8 gives
        // 5.4, and progress 0 falls back to minWidth4.
        currentWidth = Math.max(minWidth4, Math.min(newProgress, 100f) / 100 * maxWidth4)
        paint.strokeWidth = currentWidth
    }
}
