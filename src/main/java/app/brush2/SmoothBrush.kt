/*
 * Draws smoothed strokes by turning touch moves into quadratic curves, drawing glowPaint beneath
 * the main paint whenever it is set. A move is skipped unless it travels at least spacing on one
 * axis; each accepted move curves to the midpoint of the previous and new points, with the
 * previous point as control. Touch-up draws the path, copies it into the current stroke, mirrors
 * strokes into cachedStrokes and resets the path. Replays go through the overridable drawStroke to
 * apply each stroke's recorded width and colour.
 */
package app.brush2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.TypedValue
import app.brush.BrushType
import app.util3.TimestampCache
import com.valdaza.minebex.MyApplication
import kotlin.math.abs

open class SmoothBrush : BrushPattern() {

    var lastX = 0f
    var lastY = 0f

    init {

        // On a 1080-pixel-wide screen maxWidth is 108, so minWidth is at least 10.8 and the
        // starting width is 54.
        maxWidth = MyApplication.appContext.resources.displayMetrics.widthPixels.toFloat() / 10f

        minWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            MyApplication.appContext.resources.displayMetrics
        ).coerceAtLeast(maxWidth / 10f)

        width = maxWidth / 2

        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = width


        TimestampCache.timestamps
        paint.color

    }

    override fun onTouchDown(x: Float, y: Float) {
        // Clearing first means a new stroke never continues whatever the path still held.
        path.reset()
        path.moveTo(x, y)
        // The picked colour is recorded, not the glow's alpha-reduced one nor neon's white core.
        strokes.add(StrokeInfo(ArrayList<BrushStep>(), width, color))
        lastX = x
        lastY = y
    }

    override fun onTouchMove(x: Float, y: Float) {
        TimestampCache.timestamps
        paint.color
        TimestampCache.trace()
        glowPaint?.color
        TimestampCache.trace()
        val dx = abs(x - lastX)
        val dy = abs(y - lastY)
        // With the last point at (0,0) and a move to (10,4), the curve ends at (5,2) if 10 or 4
        // reaches spacing. Smaller moves leave lastX and lastY unchanged, so distance accumulates
        // until a later move passes the threshold.
        if (dx >= spacing || dy >= spacing) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y
        }
    }

    override fun onTouchUp(x: Float, y: Float) {
        // This straight segment joins the last curve's midpoint end to the lift-off point.
        path.lineTo(x, y)
        glowPaint?.let { canvas.drawPath(path, it) }
        canvas.drawPath(path, paint)
        val strokeList = strokes
        strokeList.last().paths.apply {
            add(Path())
            // set copies the live path into the new entry, which is needed because the live path
            // is reset below.
            last().set(path)
        }
        cachedStrokes.clear()
        cachedStrokes.addAll(strokeList)
        path.reset()
        TimestampCache.timestamps
        TimestampCache.trace()
        // Re-applies the last requested size and colour through the same mode check.
        setProgress(progress)
        setColor(selectedColor)
    }

    override fun drawCachedStrokes(canvas: Canvas) {
        this.canvas = canvas
        for (stroke in cachedStrokes) {
            drawStroke(stroke) {
                for (p in stroke.paths) {
                    glowPaint?.let { canvas.drawPath(p, it) }
                    canvas.drawPath(p, paint)
                }
            }
        }
    }

    override fun drawStrokes(canvas: Canvas) {
        this.canvas = canvas
        for (stroke in strokes) {
            drawStroke(stroke) {
                for (p in stroke.paths) {
                    glowPaint?.let { canvas.drawPath(p, it) }
                    canvas.drawPath(p, paint)
                }
            }
        }
    }

    override fun getType(): BrushType {
        return BrushType.NORMAL
    }

    override fun drawBackground(canvas: Canvas) {
        glowPaint?.let { canvas.drawPath(path, it) }
        canvas.drawPath(path, paint)
    }

    override fun setColor(newColor: Int) {
        selectedColor = newColor
        if (mode == 1) {
            paint.color = newColor
            color = newColor
            selectedColor = newColor
        }
    }

    override fun setProgress(newProgress: Float) {
        progress = newProgress
        if (mode == 1) {
            width = Math.max(minWidth, Math.min(newProgress, 100f) / 100 * maxWidth)
            paint.strokeWidth = width
        }
    }

    /**
     * Applies the stroke's recorded width and colour for the draw callback, then restores the
     * brush's current width and colour so live drawing is unaffected.
     */
    open fun drawStroke(pointsInfo: StrokeInfo, draw: () -> Unit) {
        paint.strokeWidth = pointsInfo.width
        paint.color = pointsInfo.color
        draw()
        paint.strokeWidth = width
        paint.color = color
    }
}
