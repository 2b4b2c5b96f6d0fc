/*
 * Base for a sticker placed on a canvas. Subclasses supply the content size and its drawing, and
 * this class holds the placement matrix, the flip flags, the scale limits and the action icons.
 * Scale is read from the matrix and kept within minScale and maxScale during gestures. The same
 * range turns the current scale into a zoom percentage, which is also the default priority. Corner
 * and center helpers build local points from getWidth, getHeight and the flip flags, and map them
 * through currentMatrix when a placed position is needed. Several FloatArray buffers are shared
 * scratch space that each call overwrites, so calls on one instance should not overlap across
 * threads.
 */
package app.sticker.text

import sticker.actions.AppContext
import sticker.events.DeleteIconEvent
import sticker.events.ZoomIconEvent
import geometry.InsetsF
import util.CommonUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.TypedValue
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Define an object where the sticker image appears, on which we can do some action, like: delete,
 * edit, flip, ...
 */
abstract class AbstractStickerView {
    /**
     * Read by mapCornerPoints to decide which corner is written into each slot of the points
     * array.
     */
    var flipHorizontal: Boolean = false
    var flipVertical: Boolean = false

    var rotationAngle: Float = 0f

    var lastScale: Float = 0f

    var showBorder = false

    /**
     * Scratch buffer for getMatrixValue: every call overwrites all nine entries, so a value read
     * from it must be used or copied before the next call.
     */
    val matrixValues = FloatArray(9)

    /**
     * Copies the whole 3x3 matrix even when only one entry is wanted; valueIndex is meant to be
     * one of Matrix's index constants, such as MSCALE_X.
     */
    fun getMatrixValue(
        matrix: Matrix,
        @IntRange(from = 0, to = 9) valueIndex: Int
    ): Float {
        matrix.getValues(matrixValues)
        return matrixValues[valueIndex]
    }

    /**
     * Each 8-float array holds four x,y pairs, which is the layout mapCornerPoints writes.
     */
    val boundsPoints = FloatArray(8)
    val centerPoint = FloatArray(2)
    val cornerPoints = FloatArray(8)
    val pointBuffer = FloatArray(8)
    val bounds = RectF()

    /**
     * Get current object view Matrix.
     */
    public val currentMatrix = Matrix()

    /**
     * Determines whether this view is scalable
     */
    val isScalable: Boolean = true

    /**
     * Together with maxScale, this bounds clampScale and sets the span that calculateZoomPercent
     * maps to 0–100.
     */
    open var minScale: Float = 0.5f

    open var maxScale: Float = 3.0f

    /**
     * Clamps the current operation's scale to be within the range specified by the class' properties
     * `minScale` and `maxScale`
     */
    open fun clampScale(matrix: Matrix, scaleFactor: Float, px: Float, py: Float) {
        var scaleFactor = scaleFactor
        val objectScale = getMatrixScale(matrix)
        // The requested factor is turned into the factor that lands the total scale inside the
        // range. For example, a matrix scale of 2.5 and a request of 1.6 would give 4.0; that is
        // capped to 3.0, so 3.0 / 2.5 = 1.2 is applied about (px, py).
        scaleFactor = max(min(maxScale, objectScale * scaleFactor), minScale) / objectScale
        matrix.postScale(scaleFactor, scaleFactor, px, py)
    }

    public var iconIndex: Int = -1

    /**
     * Defaults to the zoom percentage, so a sticker with a larger scale yields a larger value
     * unless a subclass overrides this.
     */
    open val priority: Int
        get() = calculateZoomPercent()

    /**
     * Set the mutable icons to be used
     */
    val icons: ArrayList<StickerIcon> = ArrayList()

    open fun addIcons(context: Context) {
        val deleteIcon = StickerIcon(
            ContextCompat.getDrawable(
                context,
                2131231220
            ), 0
        )
        deleteIcon.action = DeleteIconEvent()

        val zoomIcon = StickerIcon(
            ContextCompat.getDrawable(context, 2131231452),
            3
        )
        zoomIcon.action = ZoomIconEvent()

        // Clearing first keeps repeated calls from stacking duplicate icons; the resulting order
        // is zoom first, then delete.
        icons.clear()
        icons.add(zoomIcon)
        icons.add(deleteIcon)
    }

    /**
     * A path to use to draw the border
     */
    val borderPath: Path = Path()

    /**
     * The default width of the stroke used to draw the border
     */
    val defaultStrokeWidth: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        BORDER_WIDTH, AppContext.appContext.resources.displayMetrics
    )

    /**
     * The width of the stroke used to draw the border
     */
    var strokeWidth: Float = defaultStrokeWidth

    /**
     * The paint used to draw the border
     */
    val borderPaint: Paint =
        Paint().apply {
            // Property initializers run in declaration order, so strokeWidth already equals
            // defaultStrokeWidth here. That value is BORDER_WIDTH dp converted with the app's
            // display metrics, for example 6 px at density 3. AppContext.appContext must therefore
            // be set before any sticker is constructed.
            val dash = this@AbstractStickerView.strokeWidth
            pathEffect = DashPathEffect(floatArrayOf(dash, dash, dash, dash), 0f)
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = this@AbstractStickerView.strokeWidth
        }

    /**
     * Draws nothing unless showBorder is set. Otherwise it draws four dashed segments from the
     * content's center to the middle of each edge, in unmapped content coordinates.
     */
    fun drawBorder(canvas: Canvas, matrix: Matrix) {
        if (showBorder) {
            borderPath.reset()
            borderPath.moveTo(getWidth() / 2f, getHeight() / 2f)
            borderPath.lineTo(getWidth() / 2f, 0f) // top
            borderPath.moveTo(getWidth() / 2f, getHeight() / 2f)
            borderPath.lineTo(getWidth().toFloat(), getHeight() / 2f) // right
            borderPath.moveTo(getWidth() / 2f, getHeight() / 2f)
            borderPath.lineTo(getWidth() / 2f, getHeight().toFloat()) // bottom
            borderPath.moveTo(getWidth() / 2f, getHeight() / 2f)
            borderPath.lineTo(0f, getHeight() / 2f) // left
            // Keep the similar stroke width in all the zoom levels
            strokeWidth = defaultStrokeWidth * (1 / CommonUtils.getRealScale(matrix))
            borderPaint.pathEffect = DashPathEffect(floatArrayOf(strokeWidth, strokeWidth), 0f)
            borderPaint.strokeWidth = strokeWidth
            canvas.drawPath(borderPath, borderPaint)
        }
    }

    /**
     * Unmapped content size; the corner, center and border geometry are all derived from these two
     * values.
     */
    abstract fun getHeight(): Int

    abstract fun getWidth(): Int

    /**
     * Map the image's bound corner points
     */
    fun mapCornerPoints(points: FloatArray) {
        // Slots run (x0,y0) to (x3,y3): unflipped they are top-left, top-right, bottom-left and
        // bottom-right. A horizontal flip swaps the x values and a vertical flip swaps the y
        // values. For example, width 100, height 50 with a horizontal flip only gives 100,0 0,0
        // 100,50 0,50. No matrix is applied, and the array needs at least 8 entries.
        if (flipHorizontal) {
            if (flipVertical) {
                points[0] = getWidth().toFloat()
                points[1] = getHeight().toFloat()
                points[2] = 0F
                points[3] = getHeight().toFloat()
                points[4] = getWidth().toFloat()
                points[5] = 0F
                points[6] = 0F
                points[7] = 0F
            } else {
                points[0] = getWidth().toFloat()
                points[1] = 0F
                points[2] = 0F
                points[3] = 0F
                points[4] = getWidth().toFloat()
                points[5] = getHeight().toFloat()
                points[6] = 0F
                points[7] = getHeight().toFloat()
            }
        } else {
            if (flipVertical) {
                points[0] = 0F
                points[1] = getHeight().toFloat()
                points[2] = getWidth().toFloat()
                points[3] = getHeight().toFloat()
                points[4] = 0F
                points[5] = 0F
                points[6] = getWidth().toFloat()
                points[7] = 0F
            } else {
                points[0] = 0F
                points[1] = 0F
                points[2] = getWidth().toFloat()
                points[3] = 0F
                points[4] = 0F
                points[5] = getHeight().toFloat()
                points[6] = getWidth().toFloat()
                points[7] = getHeight().toFloat()
            }
        }
    }

    fun setCenterPoint(dst: PointF) {
        // Multiplying by 1f forces float division, so a width of 101 gives 50.5 rather than 50.
        dst.set(getWidth() * 1f / 2f, getHeight() * 1f / 2f)
    }

    var stickerInfo: FirebaseStickerInfo? = null

    abstract fun drawContent(canvas: Canvas)

    var locked: Boolean = false

    var onSizeChanged: ((Int, Int) -> Unit)? = null

    /**
     * Current scale as a percentage of the range between `minScale` and `maxScale`
     */
    fun calculateZoomPercent(): Int {
        // Example: minScale 0.5, maxScale 3 and a scale of 1 give (0.5 / 2.5) * 100 = 20. Scales
        // outside the range give results below 0 or above 100.
        val scale = CommonUtils.getRealScale(currentMatrix)
        val scalePercent = ((scale - minScale) / (maxScale - minScale) * 100)
        return scalePercent.roundToInt()
    }

    /**
     * Lets the sticker ask its host for a redraw through invalidateView without holding a
     * reference to an Android View.
     */
    interface Invalidatable {
        fun invalidate()
    }

    var touchHandler: InsetsF? = null

    /**
     * Allocates new buffers on every call; callers that repeat this often can pass their own
     * buffers to mapCenter instead.
     */
    fun getCenter(): PointF {
        var center = PointF()
        setCenterPoint(center)
        mapCenter(center, FloatArray(2), FloatArray(2))
        return center
    }

    fun mapCenter(
        dst: PointF,
        mappedPoints: FloatArray,
        src: FloatArray,
    ) {
        // Whatever dst held beforehand is discarded, and both arrays need at least two entries.
        // Example: a 200 x 100 sticker translated by (30, 40) maps its center (100, 50) to (130,
        // 90).
        setCenterPoint(dst)
        src[0] = dst.x
        src[1] = dst.y
        currentMatrix.mapPoints(mappedPoints, src)
        val centerX = mappedPoints[0]
        val centerY = mappedPoints[1]
        dst.set(centerX, centerY)
    }

    var invalidator: Invalidatable? = null

    /**
     * This is the length of the matrix's first column. For uniform scale s and rotation θ,
     * MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ, so the result is s at any angle. For example, s =
     * 2 at 90° reads 0 and 2 and returns 2.
     */
    fun getMatrixScale(matrix: Matrix): Float {
        return sqrt(
            Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X).toDouble(), 2.0)
                    + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y).toDouble(), 2.0)
        ).toFloat()
    }

    fun invalidateView() {
        // Does nothing while no invalidator is attached.
        invalidator?.invalidate()
    }

    /**
     * As a data class, its equality and hashCode compare all five strings.
     */
    data class FirebaseStickerInfo(
        val categoryId: String,
        val categoryName: String,
        val stickerName: String,
        val stickerThumbnail: String,
        val stickerId: String
    )
}

/**
 * Measured in dp; it is converted to pixels for defaultStrokeWidth.
 */
private const val BORDER_WIDTH = 2f
