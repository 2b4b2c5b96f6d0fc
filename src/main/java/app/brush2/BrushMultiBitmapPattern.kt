/*
 * Stamps a list of bitmaps along a touch path and records each stamp so the strokes can be redrawn
 * later. The bitmaps are either decoded from assets or rendered from SVG markup recolored to the
 * brush color. loadBitmaps builds the list and, for assets, derives the scale range; setColor and
 * setProgress rebuild bitmaps or change scale only while mode is 1. onTouchDown opens a
 * StrokeInfo, onTouchMove appends spaced stamps to it, and nextIndex picks the following bitmap.
 * The draw methods replay stored stamps against the current bitmaps.
 */
package app.brush2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import app.brush.BrushType
import app.image.BitmapUtils
import app.util3.colorToHex
import com.caverock.androidsvg.SVG
import com.valdaza.minebex.MyApplication
import java.io.ByteArrayInputStream
import java.util.Random
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.sqrt
import kotlin.math.pow

class BrushMultiBitmapPattern(
    context: Context,
    val pathImages: List<String>,
    val fromSvg: Boolean,
    val sequential: Boolean
) : BrushPattern() {

    var previousIndex: Int = 0
    /**
     * Saves the bitmap just used as previousIndex, then returns the next one: in order with
     * wraparound when sequential (three bitmaps give 0, 1, 2, 0), otherwise a uniform random
     * index.
     */
    fun nextIndex(): Int {
        previousIndex = currentIndex

        if (sequential) {
            return if (previousIndex == bitmaps.lastIndex) {
                0
            } else {
                currentIndex + 1
            }
        } else {
            return random.nextInt(bitmaps.size)
        }
    }
    var currentIndex = 0
    var brushSize = 500f
    val maxAngle = 90
    val lastPoint = PointF()
    val bitmaps: ArrayList<Bitmap> = ArrayList<Bitmap>()
    val matrix = Matrix()
    var scale = 0.5f
    val random: Random = Random()
    var maxScale = 1f
    var minScale = 0.1f

    init {

        loadBitmaps(color)

        paint.isAntiAlias = true
        paint.isFilterBitmap = true
    }

    override fun setColor(color: Int) {
        this.selectedColor = color

        if (mode == 1) {
            // Bitmaps are rebuilt only on a real change, because loadBitmaps re-renders every SVG;
            // the index restarts at 0 for the new list.
            if (color != this.color) {
                this.color = color
                loadBitmaps(color)
                currentIndex = 0
            }
        }
    }

    override fun setProgress(progress: Float) {
        this.progress = progress

        if (this.mode == 1) {
            // Scale is progress as a share of maxScale, floored at minScale: with maxScale 0.4 and
            // minScale 0.0667, progress 50 gives 0.2 and progress 5 gives 0.0667.
            scale = Math.max(minScale, progress / 100f * maxScale)
        }
    }

    override fun isSequential(): Boolean {
        return sequential
    }

    override fun isSameImages(pathList: List<String>?): Boolean {
        if (pathList == null) {
            return false
        }
        if (pathImages == pathList) {
            return true
        }
        if (pathImages.size != pathList.size) {
            return false
        }
        for (i in pathImages.indices) {
            if (pathImages[i] != pathList[i]) {
                return false
            }
        }
        return true
    }

    override fun onTouchDown(x: Float, y: Float) {
        lastPoint.x = x
        lastPoint.y = y

        val bitmap = bitmaps[currentIndex]

        val imgWidth = scale * bitmap.width
        val imgHeight = scale * bitmap.height

        val left = x - imgWidth / 2
        val top = y - imgHeight / 2

        // Random tilt between -89 and 89 degrees, since nextInt(maxAngle) yields 0 to 89.
        val rotation = (if (random.nextBoolean()) {
            -1
        } else {
            1
        }) * random.nextInt(maxAngle).toFloat()

        // Translate to the top-left, then rotate and scale about the touch point; the draw methods
        // repeat this order from the stored Stamp, so both must change together.
        matrix.reset()
        matrix.postTranslate(left, top)
        matrix.postRotate(rotation, x, y)
        matrix.postScale(scale, scale, x, y)

        // Sequential patterns draw nothing here and start the stroke with no steps; their first
        // stamp comes from onTouchMove.
        if (!sequential) {
            canvas.drawBitmap(bitmap, matrix, paint)
        }

        val points: ArrayList<BrushStep> = arrayListOf()
        if (!sequential) {
            points.add(
                BrushStep(
                    PathPoint(left, top), DabPhase.START, Stamp(
                        scale,
                        rotation,
                        currentIndex, PointF(x, y)
                    )
                )
            )
        }
        strokes.add(StrokeInfo(points, width, color))
        currentIndex = nextIndex()
    }

    override fun onTouchMove(x: Float, y: Float) {
        // Measured from the last stamp, not the last move event, because lastPoint moves only when
        // a stamp is drawn.
        val distance = sqrt((x - lastPoint.x).pow(2) + (y - lastPoint.y).pow(2))

        val bitmap = bitmaps[currentIndex]
        val lastBitmap = bitmaps.getOrNull(previousIndex) ?: bitmap

        val spacingMinWidth = ((scale * bitmap.width) + (scale * lastBitmap.width)) / 2
        val spacingMinHeight = ((scale * bitmap.height) + (scale * lastBitmap.height)) / 2

        // Both axes must be cleared: at scale 0.25, a 400x200 bitmap after a 200x200 one gives
        // thresholds 75 and 50, so the finger must travel at least 75.
        if (distance >= spacingMinWidth && distance >= spacingMinHeight) {
            val imgWidth = scale * bitmap.width
            val imgHeight = scale * bitmap.height

            val left = x - imgWidth / 2
            val top = y - imgHeight / 2

            // Sequential mode turns the bitmap's top toward the direction of travel: moving right
            // gives 90, down 180, up 0 degrees, clockwise on an Android canvas.
            var rotation = (if (sequential) {
                (180 - Math.toDegrees(atan2((x - lastPoint.x).toDouble(), (y - lastPoint.y).toDouble()))).toFloat()
            } else {
                (if (random.nextBoolean()) {
                    -1
                } else {
                    1
                }) * random.nextInt(maxAngle).toFloat()
            })

            matrix.reset()
            matrix.postTranslate(left, top)
            matrix.postRotate(rotation, x, y)
            matrix.postScale(scale, scale, x, y)

            canvas.drawBitmap(bitmap, matrix, paint)

            lastPoint.set(x, y)

            // Requires onTouchDown to have opened a stroke first; strokes.last() throws on an
            // empty list.
            strokes.last().points.add(
                BrushStep(
                    PathPoint(left, top),
                    DabPhase.MOVE,
                    Stamp(scale, rotation, currentIndex, PointF(x, y))
                )
            )
        }

        // Advances on every move event, whether or not a stamp was drawn.
        currentIndex = nextIndex()
    }

    override fun onTouchUp(x: Float, y: Float) {
        // Reapplies the latest requested size and color, which take effect here if mode is now 1.
        setProgress(progress)
        setColor(selectedColor)
    }

    private fun loadBitmaps(color: Int) {
        bitmaps.clear()

        if (pathImages.isEmpty()) {
            throw RuntimeException("BrushMultiBitmapPattern can't empty pathImage")
        }

        if (!fromSvg) {
            val app = MyApplication.appContext!!
            val displayMetrics = app.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            // On a 1080-pixel-wide screen brushSize is 216; a widest bitmap of 432 then gives
            // maxScale 0.5, minScale 0.083 and a starting scale of 0.25.
            brushSize = screenWidth / 5f

            for (pathImage in pathImages) {
                // Assets that fail to decode are skipped, so bitmaps can end up shorter than
                // pathImages.
                val bitmap = BitmapUtils.decodeAsset(pathImage, null, 6)
                if (bitmap != null) {
                    bitmaps.add(bitmap)
                }
            }

            val maxWidth = bitmaps.maxByOrNull { it.width }?.width ?: 1
            maxScale = brushSize / maxWidth
            minScale = maxScale / 6
            scale = maxScale / 2

        } else {
            for (svgPath in pathImages) {
                // Each entry is SVG markup rather than a file path; every "#fff" in it becomes the
                // color's hex, so the shape takes the brush color.
                val pathdata = svgPath.replace("#fff", colorToHex(color))

                val jSvg = SVG.getFromInputStream(ByteArrayInputStream(pathdata.toByteArray()))
                val picture = jSvg.renderToPicture()
                val bitmap = Bitmap.createBitmap(
                    picture.width,
                    picture.height,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(bitmap)
                picture.draw(canvas)

                // Resized to brushSize wide with the aspect ratio kept: with the initial 500, a
                // 100x200 picture becomes 500x1000. The scale fields keep their defaults in this
                // branch.
                val width = max(1, brushSize.toInt())
                val height = (width.toFloat() / bitmap.width * bitmap.height).toInt()

                val resized = Bitmap.createScaledBitmap(bitmap, width, height, false)

                bitmap.recycle()
                bitmaps.add(resized)
            }
        }
    }

    override fun drawCachedStrokes(canvas: Canvas) {
        this.canvas = canvas
        cachedStrokes.forEach { strokeInfo ->
            strokeInfo.points.forEach { point ->
                matrix.reset()
                matrix.postTranslate(point.pointFQuadTo.x, point.pointFQuadTo.y)

                // The stamp's color property holds the bitmap index. Steps with no stamp, or with
                // an index outside the current bitmaps, are skipped; return@forEach leaves only
                // the inner loop.
                val index = point.stamp?.color ?: 0
                val bmp = bitmaps.getOrNull(index)
                if (point.stamp == null || bmp == null) {
                    return@forEach
                }

                val (bmpScale, rotation, _, stampPoint) = point.stamp
                matrix.postRotate(rotation, stampPoint.x, stampPoint.y)
                matrix.postScale(bmpScale, bmpScale, stampPoint.x, stampPoint.y)

                canvas.drawBitmap(
                    bmp, matrix, paint
                )
            }
        }
    }

    /**
     * Same replay as drawCachedStrokes over strokes instead. It uses the current bitmaps, so older
     * strokes come back in a recolored SVG's new color.
     */
    override fun drawStrokes(canvas: Canvas) {
        this.canvas = canvas
        strokes.forEach { strokeInfo ->
            strokeInfo.points.forEach { point ->
                matrix.reset()

                matrix.postTranslate(point.pointFQuadTo.x, point.pointFQuadTo.y)

                val index = point.stamp?.color ?: 0

                val bmp = bitmaps.getOrNull(index)
                if (point.stamp == null || bmp == null) {
                    return@forEach
                }

                val (bmpScale, rotation, _, stampPoint) = point.stamp
                matrix.postRotate(rotation, stampPoint.x, stampPoint.y)
                matrix.postScale(bmpScale, bmpScale, stampPoint.x, stampPoint.y)

                canvas.drawBitmap(
                    bmp, matrix, paint
                )
            }
        }
    }

    override fun getType(): BrushType {
        return BrushType.SHAPE
    }
}
