/*
 * Draws a small decoded drawable at one anchor of a quad and keeps a caller-supplied Region in
 * step with it. The drawable is decoded once and scaled to a size by size square at construction.
 * In rotated mode, each draw rotates the bitmap about its own center and moves that center onto
 * the anchor point. It then sets the region to a square twice the bitmap's side, centred on the
 * same point, and paints the bitmap. Otherwise the region is emptied and nothing is drawn.
 */
package app.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import androidx.annotation.DrawableRes
import app.editor.model.QuadPoints
import java.lang.ref.WeakReference

class StickerOutline(
    @DrawableRes resId: Int,
    val region: Region,
    val position: AnchorPosition,
    val size: Int,
    context: WeakReference<Context>,
    val rotated: Boolean = true
) {
    private val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    private val scaleFactor = 2

    /**
     * Scaled without filtering to a square of side size, whatever the source aspect ratio; the
     * decoded source is recycled once the copy exists.
     */
    private var bitmap = BitmapFactory.decodeResource(context.get()?.resources, resId).let { bitmap0 ->
        val scaledWidth = size
        val scaledHeight = size
        val bitmap = Bitmap.createScaledBitmap(
            bitmap0,
            scaledWidth,
            scaledHeight,
            false
        )
        bitmap0.recycle()
        bitmap
    }


    fun draw(points: QuadPoints, rotation: Float, c: Canvas) {
        if (rotated) {
            val matrix = matrix.apply { reset() }
            val w = bitmap.width
            val h = bitmap.height
            // Rotates about the bitmap center, then translates by the anchor minus half the side:
            // with size 40 and anchor (100, 50) the shift is (80, 30), which puts the center (20,
            // 20) on the anchor.
            matrix.postRotate(
                rotation,
                (w / 2).toFloat(), (h / 2).toFloat()
            )
            val status = position
            var x = 0f
            var y = 0f
            val tr = points.pointTopRight
            val bl = points.pointBottomLeft
            val br = points.pointBottomRight
            when (status) {
                AnchorPosition.TOP_LEFT -> points.pointTopLeft.let {
                    x = it.x
                    y = it.y
                }
                AnchorPosition.TOP_RIGHT -> {
                    x = tr.x
                    y = tr.y
                }
                AnchorPosition.BOTTOM_RIGHT -> {
                    x = br.x
                    y = br.y
                }
                AnchorPosition.BOTTOM_LEFT -> {
                    x = bl.x
                    y = bl.y
                }
                AnchorPosition.CENTER_RIGHT -> {
                    x = (tr.x + br.x) / 2
                    y = (tr.y + br.y) / 2
                }
                AnchorPosition.CENTER_BOTTOM -> {
                    x = (bl.x + br.x) / 2
                    y = (bl.y + br.y) / 2
                }
            }
            matrix.postTranslate(
                x - (w / 2),
                y - (h / 2)
            )
            val path = this.path.apply { reset() }
            // The region square is twice the bitmap side: size 40 at anchor (100, 50) spans (60,
            // 10) to (140, 90).
            val outlineSize = size * scaleFactor
            path.addRect(0f, 0f, outlineSize.toFloat(), outlineSize.toFloat(), Path.Direction.CCW)
            path.offset(
                x - (outlineSize / 2),
                y - (outlineSize / 2)
            )
            val temp = RectF()
            path.computeBounds(temp, true)
            // Clipping to the path's own bounds makes the region exactly that square.
            region.setPath(
                path, Region(
                    temp.left.toInt(), temp.top.toInt(),
                    temp.right.toInt(), temp.bottom.toInt()
                )
            )

            c.drawBitmap(bitmap, matrix, paint)
        } else {
            // An emptied path has zero bounds, so the region is cleared.
            path.apply { 
                reset()
                val temp = RectF()
                computeBounds(temp, true)
                region.setPath(
                    this, Region(
                        temp.left.toInt(), temp.top.toInt(),
                        temp.right.toInt(), temp.bottom.toInt()
                    )
                )
            }
        }
    }

    /**
     * Reused and reset on each draw rather than reallocated.
     */
    private val path = Path()
    private val matrix = Matrix()
}
