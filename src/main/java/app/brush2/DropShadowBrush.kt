/*
 * Draws a stroke as five parallel lines, offset diagonally by -8, -2, 0, +8 and +2 pixels, each
 * with its own alpha, for a layered shadow look. layers pairs each path with its paint and alpha.
 * Touch moves add a segment to every path, and drawBackground shows the live paths. Touch up
 * paints them onto canvas, stores copies in the current StrokeInfo and empties them. drawStrokes
 * and drawCachedStrokes replay the stored paths through drawWithLayers, which borrows the layer
 * paints for each stroke's colour and width and then puts them back.
 */
package app.brush2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import app.brush.BrushType
import kotlin.math.max
import kotlin.math.min

class DropShadowBrush : BrushPattern() {

    override var minWidth: Float = 50f
    override var maxWidth: Float = 250f
    private var currentWidth = maxWidth / 2

    private val pathOne: Path by lazy {
        Path()
    }

    private val pathTwo: Path by lazy {
        Path()
    }

    private val pathThree: Path by lazy {
        Path()
    }

    private val pathFour: Path by lazy {
        Path()
    }

    private val pathFive: Path by lazy {
        Path()
    }

    private val layerPaint1: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = Color.RED

            // Layer lines are one fifth of the brush width, so the starting width of 125 gives 25.
            strokeWidth = currentWidth/5

            alpha = 255
        }
    }

    private val layerPaint2 : Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = Color.RED

            strokeWidth = currentWidth/5

            alpha = 230
        }
    }

    private val layerPaint3 : Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = Color.RED

            strokeWidth = currentWidth/5

            alpha = 140
        }
    }

    private val layerPaint4: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = Color.RED

            strokeWidth = currentWidth/5

            alpha = 130
        }
    }

    private val layerPaint5 : Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = Color.RED

            strokeWidth = currentWidth/5

            alpha = 120
        }
    }

    private var alphaLayer1 = 255
    private val alphaLayer2 = 230
    private val alphaLayer3 = 140
    private val alphaLayer4 = 130
    private val alphaLayer5 = 120

    private val lastTouch = PointF()

    // list to keep track of all layer in order
    private val layers = ArrayList<Triple<Path, Paint, Int>>()

    init {

        // This order fixes each layer's index, and stored paths are matched back to these paints
        // by that index when redrawn.
        layers.add(Triple(pathOne, layerPaint1, alphaLayer1))
        layers.add(Triple(pathTwo, layerPaint2, alphaLayer2))
        layers.add(Triple(pathThree, layerPaint3, alphaLayer3))
        layers.add(Triple(pathFour, layerPaint4, alphaLayer4))
        layers.add(Triple(pathFive, layerPaint5, alphaLayer5))
    }

    override fun onTouchDown(x: Float, y: Float) {
        // The stroke gets its colour and width now, and its paths are added only at touch up.
        strokes += StrokeInfo(
            color = color,
            width = currentWidth
        )
        lastTouch.x = x
        lastTouch.y = y

        layers.forEach {
            it.first.moveTo(x, y)
        }

    }

    override fun onTouchMove(x: Float, y: Float) {
        alphaLayer1 = 255

        pathOne.apply {
            // Each segment starts with its own moveTo, so every path is a run of separate lines
            // that the round caps join visually.
            moveTo(lastTouch.x - 8, lastTouch.y - 8)
            lineTo(x - 8, y - 8)
        }

        pathTwo.apply {
            moveTo(lastTouch.x - 2, lastTouch.y - 2)
            lineTo(x - 2, y - 2)
        }

        pathThree.apply {
            moveTo(lastTouch.x, lastTouch.y)
            lineTo(x, y)
        }

        pathFour.apply {
            moveTo(lastTouch.x + 8, lastTouch.y + 8)
            lineTo(x + 8, y + 8)
        }

        pathFive.apply {
            moveTo(lastTouch.x + 2, lastTouch.y + 2)
            lineTo(x + 2, y + 2)
        }

        lastTouch.x = x
        lastTouch.y = y
    }

    override fun onTouchUp(x: Float, y: Float) {

        layers.forEach {
            // The finished layers are painted onto canvas, so they stay visible once the live
            // paths are cleared below.
            canvas.drawPath(it.first, it.second)
        }

        // Path(...) makes copies, so resetting the live paths next does not empty what the stroke
        // keeps.
        strokes.last().paths += layers.map {
            Path(it.first)
        }
        layers.forEach {
            it.first.reset()
        }

        // reset the paint color and stroke width to whatever the user may have selected
        setProgress(progress)
        setColor(selectedColor)
    }

    override fun drawCachedStrokes(canvas: Canvas) {
        cachedStrokes.forEach { s ->
            s.paths.forEachIndexed { i, p ->
                drawWithLayers(s) {
                    // A stroke's paths line up with layers in the order stored at touch up, so
                    // index i picks the matching paint.
                    canvas.drawPath(p, layers[i].second)
                }
            }
        }
    }

    override fun drawStrokes(canvas: Canvas) {
        strokes.forEach { s ->
            s.paths.forEachIndexed { i, p ->
                drawWithLayers(s) {
                    canvas.drawPath(p, layers[i].second)
                }
            }
        }
    }

    override fun getWidth2(): Float {
        return currentWidth
    }

    override fun getType() = BrushType.DROP_SHADOW

    override fun drawBackground(canvas: Canvas) {
        // The paths of the stroke in progress are drawn each time this runs, and they are empty
        // between strokes.
        layers.forEach {
            canvas.drawPath(it.first, it.second)
        }
    }
    override fun setColor(color: Int) {
        // The choice is always recorded, but paints change only while mode is 1; onTouchUp applies
        // it again through setColor.
        selectedColor = color

        if(mode == 1) {
            paint.color = color
            this.color = color

            // update all the paints in layers
            layers.forEach {
                it.second.color = color
                // Setting the colour also sets the paint's alpha from that colour, so each layer's
                // own alpha must be restored afterwards.
                it.second.alpha = it.third
            }
        }
    }

    override fun setProgress(progress: Float) {
        this.progress = progress

        if(mode == 1) {
            // For example, progress 40 gives a width of 100 and lines of 20, while progress 10
            // gives 25, which is raised to minWidth 50, for lines of 10.
            currentWidth = max(minWidth, min(progress, 100f) / 100 * maxWidth)

            // update the paint for all the layers also
            layers.forEach {
                it.second.strokeWidth = currentWidth / 5
            }
        }

    }

    private fun drawWithLayers(stroke: StrokeInfo, block: () -> Unit) {
        layers.forEach {
            it.second.apply {
                // The paints take the stroke's stored width and colour, with alpha set after
                // colour because setting the colour overwrites it.
                strokeWidth = stroke.width / 5
                color = stroke.color
                alpha = it.third
            }
        }

        block()

        // The paints go back to the current width and colour so live drawing keeps the user's
        // selection.
        layers.forEach {
            it.second.apply {
                strokeWidth = currentWidth / 5
                color = this@DropShadowBrush.color
                alpha = it.third
            }
        }
    }

}
