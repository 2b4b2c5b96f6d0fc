/*
 * Prepares a paint, a matrix and clip values for drawing a bitmap into one mask area. setBitmap
 * stores the bitmap and, above API 27, builds a shader that fades the bitmap's outer pixel edge.
 * Unless the layout is kept, it also center-crops the bitmap onto the area's scaled bounds and
 * mirrors it by flipX and flipY. isImageWider decides which axis receives clip values.
 */
package app.mirror2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Shader.TileMode
import android.os.Build
import app.layout.mapBitmapCenter
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

class MirrorRenderer(context: Context,
                     val area: MaskArea,
                     val flipX: Float,
                     val flipY: Float) {
    var bitmap: Bitmap? = null
    var shader: ComposeShader? = null
    /**
     * Area-scaled clip edges; setBitmap fills one axis pair and zeroes the other.
     */
    var clipRight = 0f
    var clipLeft = 0f
    var clipBottom = 0f
    var clipTop = 0f
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true }
    val matrix = Matrix()
    private val center = PointF()

    var scale = 1f
    /**
     * Compares the bitmap's aspect ratio with the area's, where area.scale cancels out. For
     * example, a 400 by 300 image (1.33) against 200 by 100 bounds (2.0) gives false; no bitmap
     * also gives false.
     */
    val isImageWider: Boolean get() {
        var isWider = false
        val image = bitmap
        if (image != null) {
            val imageAspect = image.width / image.height.toFloat()
            area.bounds.run {
                isWider =
                    imageAspect > (width() * area.scale) / (height() * area.scale)
            }
        }
        return isWider
    }

    fun setBitmap(bitmap: Bitmap, keepLayout: Boolean) {
        this.bitmap = bitmap
        // On API 27 and below no shader is built here and shader keeps its previous value.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            val bitmapShader = BitmapShader(bitmap, TileMode.CLAMP, TileMode.CLAMP)
            // Transparent at y=0, white from y=1 on, so only the top pixel row fades; gradient2
            // does the same for the left column.
            val gradient = LinearGradient(
                0.toFloat(),
                0.toFloat(),
                0.toFloat(),
                1.toFloat(),
                0,
                Color.WHITE,
                android.graphics.Shader.TileMode.CLAMP
            )
            val gradient2 = LinearGradient(
                0.toFloat(),
                0.toFloat(),
                1.toFloat(),
                0.toFloat(),
                0,
                Color.WHITE,
                android.graphics.Shader.TileMode.CLAMP
            )
            val topToBottomShader = ComposeShader(
                gradient,
                gradient2,
                android.graphics.PorterDuff.Mode.MULTIPLY
            )
            // Transparent at x=width and opaque from width-1 inward, so with width 100 the ramp
            // spans x 99 to 100; distToBottom does the same for the bottom edge.
            val distToRight = LinearGradient(
                bitmap.width.toFloat(), 0f, bitmap.width - 1f, 0f,
                0, Color.WHITE, TileMode.CLAMP
            )
            val distToBottom = LinearGradient(
                0f, bitmap.height.toFloat(), 0f, bitmap.height - 1f,
                0, Color.WHITE, TileMode.CLAMP
            )
            val edgeShader = ComposeShader(
                distToRight, distToBottom,
                android.graphics.PorterDuff.Mode.MULTIPLY
            )
            val sh = ComposeShader(topToBottomShader, edgeShader, android.graphics.PorterDuff.Mode.MULTIPLY)
            // DST_IN scales the bitmap by the multiplied mask's alpha, so the bitmap is opaque
            // inside and fades along its four edges.
            shader = ComposeShader(bitmapShader, sh, android.graphics.PorterDuff.Mode.DST_IN)
            paint.shader = shader
        }
        // With keepLayout, the previous matrix, scale and clip values stay in place.
        if (!keepLayout) {
            matrix.reset()
            this.bitmap?.let { image ->
                area.bounds.let {
                    // The center-crop factor plus 0.05, so the image overfills the area. Example:
                    // bounds 200 by 100, area.scale 1 and a 400 by 400 image give max(0.5,
                    // 0.25)+0.05=0.55, a 220 by 220 image shifted by 10 and 60.
                    scale = max(
                        it.width() * area.scale * 1f / image.width,
                        it.height() * area.scale * 1f / image.height
                    ) + 0.05f
                    matrix.postScale(scale, scale)
                    val centerX: Float = (scale * image.width - it.width() * area.scale) / 2f // center crop
                    val centerY: Float = (scale * image.height - it.height() * area.scale) / 2f // center crop
                    matrix.postTranslate(-centerX, -centerY)
                }
            }
            area.bounds.apply { matrix.postTranslate(left * area.scale, top * area.scale) }

            mapBitmapCenter(this.bitmap, matrix, center)
            // A flip factor of -1 mirrors about the mapped bitmap center; 1 leaves that axis
            // unchanged.
            matrix.postScale(
                flipX, flipY,
                center.x, center.y
            )

            if (isImageWider) {
                // clip horizontally; the offset accounts for a horizontal flip
                val offset = if (flipX == -1f) bitmap.run {  width * scale } else 0f
                clipRight =
                    ceil(area.bounds.run { width() * area.scale - bitmap.width * scale } + area.bounds.left * area.scale +offset ) + 1
                clipLeft = floor(area.bounds.left * area.scale +offset) - 1
                clipBottom = 0f
                clipTop = 0f
            } else {
                // clip vertically; the offset accounts for a vertical flip
                val offset = if (flipY == -1f) bitmap.run { height * scale } else 0f
                clipRight = 0f
                clipLeft = 0f
                clipBottom =
                    ceil(
                        (area.bounds.run { height() * area.scale - bitmap.height * scale } + area.bounds.top * area.scale
                            +offset)
                    ) + 1f
                clipTop = floor((area.bounds.top * area.scale +offset)) - 1
            }
        }
    }

    companion object
}
