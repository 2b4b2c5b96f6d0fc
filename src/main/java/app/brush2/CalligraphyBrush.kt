/*
 * Draws a flat-nib calligraphy stroke by stamping ovals tilted 45 degrees along a smoothed touch
 * path. Each touch event first goes through smoothPoint, which turns the raw position into
 * quadratic curve points held in stroke. replayPoints and updateStroke then pass those points to
 * stampLine, which places dabs every spacing pixels onward from _lastPoint and records each dab's
 * centre in the newest StrokeInfo. drawStrokes and drawCachedStrokes redraw those recorded centres
 * with each stroke's own colour and width. onTouchDown must start every stroke, since it resets
 * the curve and interpolation state that later events build on.
 */
package app.brush2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import app.brush.BrushType
import app.brush.CurveState
import app.brush.StrokeState
import com.valdaza.minebex.MyApplication
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class CalligraphyBrush : BrushPattern() {

    private val stroke = StrokeState()
    private val curve = CurveState()

    override var minWidth = 20f
    override var maxWidth = 120f

    private var _lastPoint: FloatArray? = null
    private val spacingDivisor = 20f
    private var radiusY = 1f
    private var radiusX = 1f
    override var spacing = 1f

    private val _ovalBounds = RectF()

    init {
        // Sizes come from the screen width and replace the field defaults: at 1080 pixels,
        // maxWidth is 108, minWidth 18 and the starting width 54.
        val screenWidth = MyApplication.appContext.resources.displayMetrics.widthPixels/1f
        maxWidth = screenWidth / 10
        minWidth = maxWidth / 6
        width = maxWidth / 2
        updateGeometry(width)

        paint.apply {
            style = Paint.Style.FILL
            isDither = true
            color = Color.BLUE
            isAntiAlias = true
        }
        this.color = paint.color
    }

    override fun onTouchDown(x: Float, y: Float) {
        // Colour and width are captured now, so replays use the values this stroke was drawn with
        // even if the user changes them later.
        strokes += StrokeInfo(points = ArrayList(), color = paint.color, width = width)

        // phase 0: touch down
        stroke.phase = 0
        // Clearing _lastPoint and the curve stops the new stroke from joining the end of the
        // previous one, and curve.spacing stays fixed for the whole stroke.
        _lastPoint = null
        curve.last = null
        curve.mid = null
        curve.spacing = spacing
        stroke.count = 0

        smoothPoint(x, y)
        updateStroke()
    }

    override fun onTouchMove(x: Float, y: Float) {
        // phase 2: touch move
        stroke.phase = 2
        smoothPoint(x, y)
        replayPoints()
        updateStroke()
    }

    override fun onTouchUp(x: Float, y: Float) {
        // The cache holds the same StrokeInfo objects as strokes, so dabs added to the last stroke
        // below still show in the cached copy.
        cachedStrokes.clear()
        cachedStrokes.addAll(strokes)

        // phase 1: touch up
        stroke.phase = 1
        smoothPoint(x, y)
        replayPoints()
        updateStroke()
    }

    override fun drawCachedStrokes(canvas: Canvas) {
        cachedStrokes.forEach { s ->
            paint.color = s.color
            updateGeometry(s.width)
            s.points.forEach {
                canvas.drawDab(paint, it)
            }

            paint.color = color
            updateGeometry(width)
        }
    }

    override fun drawStrokes(canvas: Canvas) {
        strokes.forEach { s ->
            paint.color = s.color
            updateGeometry(s.width)
            s.points.forEach {
                canvas.drawDab(paint, it)
            }

            paint.color = color
            updateGeometry(width)
        }
    }

    override fun getType() = BrushType.CALLIGRAPHY

    override fun setColor(color: Int) {
        paint.color = color
        this.color = color
    }

    override fun setProgress(progress: Float) {
        // Progress is capped at 100, scaled to maxWidth and floored at minWidth: with maxWidth
        // 108, progress 50 gives 54, and progress 10 gives 10.8, which is raised to 18.
        width = max(minWidth, (min(progress, 100f)/100 * maxWidth))
        updateGeometry(width)
    }

    private fun updateGeometry(strokeWidth: Float) {
        // The oval is four times wider than tall, and dabs sit one twentieth of the width apart:
        // width 54 gives radii of 27 by 6.75 and spacing 2.7.
        radiusY = strokeWidth / 8
        radiusX = strokeWidth / 2
        spacing = strokeWidth / spacingDivisor

    }

    private fun Canvas.drawDab(paint: Paint, p: BrushStep) {
        drawDab(this, paint, p.stamp!!.pivot.x, p.stamp!!.pivot.y)
    }

    private fun drawDab(canvas: Canvas, paint: Paint, x: Float, y: Float) {
        with(canvas) {
            // The canvas turns about the dab centre so an axis-aligned oval comes out tilted, then
            // turns back by the same amount so later drawing keeps the original matrix.
            rotate(-45f, x, y)
            with(_ovalBounds) {
                left = x - radiusX
                top = y - radiusY
                right = x + radiusX
                bottom = y + radiusY
            }
            drawOval(_ovalBounds, paint)
            rotate(45f, x, y)
        }
    }

    private fun replayPoints() {
        var index = 0
        // the last point is left for updateStroke()
        while (index + 1 < stroke.count - 2) {
            // stroke.points is a flat x,y array and count is its length: with count 6, the pairs
            // at 0 and 2 are stamped and the pair at 4 is left.
            stampLine(stroke.points[index], stroke.points[index + 1])
            index += 2
        }
    }

    private fun updateStroke() {
        if (stroke.count == 0) return

        val x = stroke.points[stroke.count - 2]
        val y = stroke.points[stroke.count - 1]

        if (stroke.phase == 1) {
            // The coordinates are copied because stampLine moves _lastPoint in place, so comparing
            // them afterwards shows whether any dab was stamped.
            val lastX = _lastPoint!![0]
            val lastY = _lastPoint!![1]

            stampLine(x, y)
            // Nothing was stamped since the last point, so leave a single dab
            if (lastX == _lastPoint!![0] && lastY == _lastPoint!![1]) {
                // If the last segment did not move _lastPoint, no dab was stamped, so one dab marks
                // the end point and a tap still leaves a mark.
                canvas.drawDab(x, y)
                strokes.last().points.add(BrushStep(PathPoint(0f, 0f), DabPhase.START, Stamp(pivot = PointF(x, y), scale = 1f, rotation = -45f, color = Color.WHITE)))
            }
        } else {
            stampLine(x, y)
        }
    }

    private fun stampLine(x: Float, y: Float) {
        // The first point of a stroke only anchors the line, and no dab is drawn until a later
        // point lies at least spacing away.
        if (_lastPoint == null) {
            _lastPoint = floatArrayOf(x, y)
            return
        }

        val x2 = x - _lastPoint!![0]
        val y2 = y - _lastPoint!![1]

        val segmentLength = sqrt(y2.toDouble() * y2 + x2 * x2).toFloat()

        // A move shorter than spacing leaves _lastPoint where it was, so small moves add up until
        // a dab fits.
        if (segmentLength < spacing) return
        // For a 10-pixel segment with spacing 3, step is 0.3, dabs land at t 0, 0.3, 0.6 and 0.9,
        // and t ends at 1.2.
        val step = spacing / segmentLength
        var t = 0f

        while (t <= 1) {
            val x1 = _lastPoint!![0] + t * x2
            val y1 = _lastPoint!![1] + t * y2

            canvas.drawDab(x1, y1)

            strokes.last().points.add(BrushStep(PathPoint(0f, 0f), DabPhase.START, Stamp(pivot = PointF(x1, y1), scale = 1f, rotation = -45f, color = Color.WHITE)))

            t += step
        }

        // _lastPoint moves one spacing past the last dab (t 1.2 above), so the next segment keeps
        // even spacing instead of restarting at the touch point.
        _lastPoint!![0] += t * x2
        _lastPoint!![1] += t * y2
    }

    private fun Canvas.drawDab(x: Float, y: Float) {
        rotate(-45f, x, y)

        with(_ovalBounds) {
            left = x - radiusX
            top = y - radiusY
            right = x + radiusX
            bottom = y + radiusY
        }
        drawOval(_ovalBounds, paint)

        rotate(45f, x, y)
    }

    private fun smoothPoint(x: Float, y: Float) {
        // Only this event's points are kept, because earlier ones have already been stamped.
        stroke.count = 0

        if (curve.mid == null) {
            curve.mid = floatArrayOf(x, y)
            curve.last = floatArrayOf(x, y)
            stroke.addPoint(x, y)
        } else {
            // The curve runs from the previous midpoint to the midpoint of the last raw touch and
            // this one, with the last raw touch as control point, which rounds off corners.
            val point = floatArrayOf((curve.last!![0] + x)/2, (curve.last!![1] + y)/2)
            val x1 = point[0] - curve.mid!![0]
            val y1 = point[1] - curve.mid!![1]

            val measure = sqrt((x1 * x1 + y1 * y1).toDouble())

            // The point count follows the straight distance between the ends: distance 10 with
            // spacing 2.7 gives 4 steps, which adds points at t 0.25, 0.5 and 0.75 plus the end
            // point; 0 or 1 steps add only the end point.
            val steps = ceil(measure / curve.spacing).toInt()
            for (i in 1 until steps) {
                val tp = i / steps.toFloat()
                // These are the quadratic Bézier weights: (1-t)² for the start, 2t(1-t) for the
                // control point and t² for the end.
                val tp2 = tp * tp
                val u = 1 - tp
                val uu2 = u * u
                val ut = 2 * tp * u
                val x0 = uu2 * curve.mid!![0] + (ut * curve.last!![0] + tp2 * point[0])
                val y0 = uu2 * curve.mid!![1] + (ut * curve.last!![1] + tp2 * point[1])
                stroke.addPoint(x0, y0)
            }
            stroke.addPoint(point[0], point[1])
            curve.mid = point
            curve.last = floatArrayOf(x, y)
        }

    }
}
