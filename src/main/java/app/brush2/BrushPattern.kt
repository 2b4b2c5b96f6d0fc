/*
 * Base for brushes. It holds the recorded and cached strokes, the canvas that touch handlers draw
 * into, and a shared paint and path. It also keeps the color, width and progress values that
 * subclasses update through setColor and setProgress.
 */
package app.brush2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import app.brush.BrushType

abstract class BrushPattern() {
    var glowPaint: Paint? = null
    val strokes: ArrayList<StrokeInfo> = ArrayList<StrokeInfo>()
    val cachedStrokes: ArrayList<StrokeInfo> = ArrayList<StrokeInfo>()
    var canvas: Canvas = Canvas()

    open fun drawBackground(canvas: Canvas) {}

    abstract fun drawCachedStrokes(canvas: Canvas)
    abstract fun drawStrokes(canvas: Canvas)

    abstract fun onTouchDown(x: Float, y: Float)
    abstract fun onTouchMove(x: Float, y: Float)
    abstract fun onTouchUp(x: Float, y: Float)

    abstract fun getType(): BrushType

    /**
     * Defaults to true, so brushes without images always report a match.
     */
    open fun isSameImages(pathList: List<String>?): Boolean {
        return true
    }

    open fun getWidth(): Float {
        return width
    }

    open fun isSequential(): Boolean {
        return false
    }

    abstract fun setColor(color: Int)

    abstract fun setProgress(progress: Float)

    var color: Int = Color.RED
        /**
         * The JVM name avoids a clash with the abstract setColor(Int) function; setProgress2 and
         * getWidthValue below do the same for setProgress and getWidth.
         */
        @JvmName("setColor2")
        set
    open val spacing: Float = 4f
    // Color and size changes are applied only while mode is 1
    var mode: Int = 1

    val paint: Paint = Paint()
    val path: Path = Path()

    open var maxWidth: Float = 100f
    open var minWidth: Float = 10f
    var width: Float = 50f
        @JvmName("getWidthValue")
        get() = field

    /**
     * The width the brush draws with now; brushes that keep their own width report that one.
     */
    open fun getWidth2(): Float = width
    var progress: Float = 50f
        @JvmName("setProgress2")
        set
    var selectedColor: Int = Color.RED

    val tempPoint = PointF()
}
