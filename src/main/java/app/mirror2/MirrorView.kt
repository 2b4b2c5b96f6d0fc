/*
 * Renders an image as several mirrored pieces, each clipped to a path taken from an SVG mask and
 * drawn through its own matrix, with an optional border bitmap drawn on top. setupMirrorLayout
 * reads the view's width and height to scale the mask paths, so it needs a measured view; it
 * rebuilds the pieces list and carries the first old piece's bitmap over to the new pieces. onDraw
 * then clips and paints each piece, and onTouchEvent pans each piece's matrix along one axis
 * within that piece's clip bounds. The pieces list is shared state, read by drawing and touch
 * handling and updated from outside, for example by MirrorInvalidator.
 */
package app.mirror2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.gpu.GpuManager
import app.image.BitmapUtils
import app.util3.resetTranslation
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.math.min

class MirrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    var layout: MirrorSession? = null

    /**
     * Rebuilt on every setupMirrorLayout call; other classes also read it and reset each piece's
     * bitmap through it.
     */
    @JvmField
    val pieces = ArrayList<MirrorRenderer>()

    private val paint: Paint = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
    }

    /**
     * Last pointer position, set on ACTION_DOWN and again on each ACTION_MOVE, so every move
     * applies only the delta since the previous event.
     */
    private val lastTouch = PointF()
    val filterProcessor: GpuManager = GpuManager(context)

    var mirrorBorderBitmap: Bitmap? = null

    var previousLayout: MirrorSession? = null

    var mirrorBitmap: Bitmap? = null
    val originalBitmap: Bitmap? get() = mirrorBitmap

    /**
     * When set, MirrorInvalidator pushes this bitmap to the pieces instead of the one it was
     * given.
     */
    var mirrorBitmapContent: Bitmap? = null

    var imagePath: String? = null

    fun getAllMirror(): List<Any> = ArrayList()

    val filter: GpuManager get() = filterProcessor.b()

    val mirrorPieces: List<MirrorRenderer>
        get() = pieces

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The border is drawn after the pieces, scaled uniformly to the view's width and placed at
        // the origin: a 540 px wide border on a 1080 px wide view is drawn at scale 2.
        val border = mirrorBorderBitmap ?: return
        val scale = width.toFloat() / border.width
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.resetTranslation()
        canvas.drawBitmap(border, matrix, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (piece in pieces) {
            // Pieces without a bitmap are skipped; the save and restore pair keeps one piece's
            // clip from narrowing the next piece.
            piece.bitmap?.let { bmp ->
                canvas.save()
                val maskArea = piece.area
                canvas.clipPath(maskArea.scaledPath)
                val m = piece.matrix
                // Above API 27 the piece's shader takes the matrix and the clip path itself is
                // filled with the piece paint; older levels draw the bitmap through the matrix
                // inside the clip.
                if (Build.VERSION.SDK_INT > 27) {
                    piece.shader?.setLocalMatrix(m)
                    canvas.drawPath(maskArea.scaledPath, piece.paint)
                } else {
                    canvas.drawBitmap(bmp, m, piece.paint)
                }
                canvas.restore()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> lastTouch[event.x] = event.y
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - lastTouch.x
                    val dy = event.y - lastTouch.y
                    lastTouch[event.x] = event.y
                    for (piece in pieces) {
                        var moveX = dx
                        var moveY = dy
                        // A piece that is flipped on its pan axis gets the drag reversed:
                        // horizontally when the image is wider, vertically otherwise.
                        if (piece.flipX == -1f && piece.isImageWider) {
                            moveX = -dx
                        }
                        if (piece.flipY == -1f && !piece.isImageWider) {
                            moveY = -dy
                        }

                        // check clipper
                        val md = piece.matrix
                        // Indices 2 and 5 of the matrix values are its x and y translation.
                        var (first, second) = FloatArray(9).let {
                            md.getValues(it)
                            Pair(it[2], it[5])
                        }
                        // clipRight is the lower bound and clipLeft the upper bound of the x
                        // translation; a move past either one snaps the translation exactly to it
                        // and skips the normal move. Example: x at -50, move -30, clipRight -60
                        // gives -80, which is below -60, so the matrix is translated by -10 and
                        // lands on -60.
                        if (piece.isImageWider) {
                            val matX = first + moveX
                            if (matX < piece.clipRight) {
                                md.postTranslate(piece.clipRight - first, 0f)
                                continue
                            } else if (matX > piece.clipLeft) {
                                md.postTranslate(piece.clipLeft - first, 0f)
                                continue
                            }
                        } else {
                            val matY = second + moveY
                            if (matY < piece.clipBottom) {
                                md.postTranslate(0f, piece.clipBottom - second)
                                continue
                            } else if (matY > piece.clipTop) {
                                md.postTranslate(0f, piece.clipTop - second)
                                continue
                            }
                        }
                        // Within bounds, a piece moves only along its pan axis: x when the image
                        // is wider, y otherwise.
                        if (!piece.isImageWider) moveX = 0f
                        if (piece.isImageWider) moveY = 0f
                        md.postTranslate(moveX, moveY)
                    }

                    invalidate()
                }
            }
        }
        invalidate()
        return true
    }

    fun setupMirrorLayout(layout: MirrorSession) {
        this.layout = layout
        val mirrorData = layout.mirrorData
        // The border is decoded from an asset on every call, replacing any previous border.
        mirrorBorderBitmap = BitmapUtils.decodeAsset(mirrorData.borderPath, null, 6)

        // copy bitmap
        val firstPiece: MirrorRenderer? = pieces.firstOrNull()
        val bitmap = firstPiece?.bitmap
        pieces.clear()
        // Taken from the view's current size; before the view is measured both are zero, which
        // gives every mask a scale of zero.
        val scaleX = width
        val scaleY = height
        val maskAreas = layout.pieces
        // Mask areas are parsed from the SVG only when the session has none, and they are added to
        // the session's own list, so later calls with the same session reuse them and skip the
        // asset read.
        if (maskAreas.isEmpty()) {
            // A failed read is logged and yields null, which leaves no entries and so no
            // SVG-derived pieces.
            val fileContent: String? = try {
                BufferedReader(InputStreamReader(layout.context.assets.open(mirrorData.svgPath))).use { reader ->
                    val builder = StringBuilder()
                    var line = reader.readLine()
                    while (line != null) {
                        builder.append(line)
                        line = reader.readLine()
                    }
                    builder.toString()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            // Lines are joined without separators; each match needs a path's d attribute followed
            // by its fill attribute with whitespace between them, and yields a (path data, fill
            // color) pair.
            val entries = fileContent?.let { content ->

                // Define the regex pattern
                val pattern = "<path\\s+d=\"([^\"]+)\"\\s+fill=\"([^\"]+)".toRegex()

                // Find all matches in the input
                val matchResults = pattern.findAll(content)

                // Use map to transform the results
                matchResults.map { it.groupValues[1] to it.groupValues[2] }.toList()
            } ?: emptyList()

            for (entry in entries) {
                // The fill color picks the mirroring: #B8B8BA flips x, #FF0000 flips y, #00FF00
                // flips both, and any other color flips neither.
                val flipX = if (entry.second == "#B8B8BA") -1f else if (entry.second == "#00FF00") -1f else 1f
                val flipY = if (entry.second == "#FF0000") -1f else if (entry.second == "#00FF00") -1f else 1f
                val maskArea = MaskArea(
                    entry.first, flipX, flipY
                )
                // One uniform scale fits the mask's design size inside the view: a 540x960 design
                // on a 1080x2400 view gives min(2, 2.5) = 2.
                maskArea.scale = min(scaleX / mirrorData.width, scaleY / mirrorData.height)
                val path = maskArea.scaledPath
                // The scaled path is rebuilt from maskPath on every parse; if maskPath is null it
                // stays empty, and clipping to it hides that piece entirely.
                path.reset()
                maskArea.maskPath?.let {
                    path.set(it)
                    val mx = Matrix()
                    mx.setScale(maskArea.scale, maskArea.scale)
                    path.transform(mx)
                }

                maskAreas.add(maskArea)
            }
        }

        // One renderer is made per mask area, in mask order; a piece gets the carried-over bitmap
        // only if the first old piece had one.
        for (maskArea in maskAreas) {
            val widScale = maskArea.widthScale
            val heiScale = maskArea.heightScale
            val piece2 = MirrorRenderer(context, maskArea, widScale, heiScale)
            // copy bitmap
            if (bitmap != null) {
                piece2.setBitmap(bitmap, false)
            }
            pieces.add(piece2)
        }

        invalidate()
    }

    val pieceCount: Int
        get() = pieces.size

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
