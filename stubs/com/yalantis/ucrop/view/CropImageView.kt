// Stand-in for uCrop's CropImageView (uCrop can't join AndroidX here): shows the picture through a
// matrix under the crop frame, keeps the frame covered, and crops for real: what lies inside the
// frame is drawn at the picture's own resolution, rotation included, and written out.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.File
import java.io.FileOutputStream
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

open class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    internal var overlay: OverlayView? = null
    private val current = Matrix()
    private var outputUri: Uri? = null
    protected var gestureScale = true
    protected var gestureRotate = true

    var viewBitmap: Bitmap? = null
        private set

    /** Degrees the picture is turned by. */
    val currentAngle: Float
        get() {
            val v = FloatArray(9).also { current.getValues(it) }
            return Math.toDegrees(atan2(v[Matrix.MSKEW_Y].toDouble(), v[Matrix.MSCALE_X].toDouble())).toFloat()
        }

    val currentScale: Float
        get() {
            val v = FloatArray(9).also { current.getValues(it) }
            return hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y])
        }

    /** The smallest scale at which the upright picture still covers the frame. */
    val minScale: Float
        get() {
            val bitmap = viewBitmap ?: return 1f
            val frame = overlay?.cropViewRect ?: return 1f
            return max(frame.width() / bitmap.width, frame.height() / bitmap.height)
        }

    init {
        scaleType = ScaleType.MATRIX
    }

    /** Loads the picture at input; the crop is written to output. */
    fun setImageUri(input: Uri, output: Uri?) {
        // Decodes only a file path, synchronously, sampling by powers of two until the longer side
        // is at most 2048 (5000 wide gives a sample of 4); a missing path or failed decode returns
        // silently, whereas uCrop loads in the background and reports failures.
        outputUri = output
        val path = input.path ?: return
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return
        viewBitmap = bitmap
        setImageBitmap(bitmap)
        current.reset()
        setTargetAspectRatio(overlay?.targetAspectRatio ?: SOURCE_IMAGE_ASPECT_RATIO)
        zoomOutImage(minScale)
    }

    /** Width over height of the frame; SOURCE_IMAGE_ASPECT_RATIO takes the picture's own. */
    fun setTargetAspectRatio(ratio: Float) {
        val bitmap = viewBitmap
        overlay?.targetAspectRatio =
            if (ratio == SOURCE_IMAGE_ASPECT_RATIO && bitmap != null) bitmap.width.toFloat() / bitmap.height else ratio
        setImageToWrapCropBounds()
    }

    fun setScaleEnabled(enabled: Boolean) {
        gestureScale = enabled
    }

    fun setRotateEnabled(enabled: Boolean) {
        gestureRotate = enabled
    }

    /** Turns the picture by degrees about the frame's centre. */
    fun postRotate(degrees: Float) {
        val frame = overlay?.cropViewRect ?: return
        current.postRotate(degrees, frame.centerX(), frame.centerY())
        applyMatrix()
    }

    /** Scales the picture about the frame's centre to the given scale. */
    fun zoomOutImage(scale: Float) {
        // Unlike uCrop, which ignores scales below the minimum, this applies any positive scale
        // and then recentres the picture on the frame.
        val frame = overlay?.cropViewRect ?: return
        val now = currentScale
        if (now > 0f && scale > 0f) current.postScale(scale / now, scale / now, frame.centerX(), frame.centerY())
        if (viewBitmap != null && frame.width() > 0f) centreOn(frame)
        applyMatrix()
    }

    internal fun postScaleBy(factor: Float, x: Float, y: Float) {
        current.postScale(factor, factor, x, y)
        applyMatrix()
    }

    internal fun postTranslateBy(dx: Float, dy: Float) {
        current.postTranslate(dx, dy)
        applyMatrix()
    }

    /** Scales up and moves the picture as needed so that it covers the whole frame. */
    fun setImageToWrapCropBounds() {
        // Moves the picture at once, while uCrop animates this by default.
        val bitmap = viewBitmap ?: return
        val frame = overlay?.cropViewRect ?: return
        if (frame.width() <= 0f) return
        val upright = Matrix().apply { postRotate(-currentAngle, frame.centerX(), frame.centerY()) }
        val corners = floatArrayOf(0f, 0f, bitmap.width.toFloat(), 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), 0f, bitmap.height.toFloat())
        current.mapPoints(corners)
        upright.mapPoints(corners)
        val shown = RectF(corners[0], corners[1], corners[0], corners[1])
        for (i in corners.indices step 2) shown.union(corners[i], corners[i + 1])
        val frameUpright = RectF(frame).also { Matrix().apply { postRotate(-currentAngle, frame.centerX(), frame.centerY()) }.mapRect(it) }
        if (shown.width() < frameUpright.width() || shown.height() < frameUpright.height()) {
            val grow = max(frameUpright.width() / shown.width(), frameUpright.height() / shown.height())
            current.postScale(grow, grow, frame.centerX(), frame.centerY())
            applyMatrix()
            setImageToWrapCropBounds()
            return
        }
        var dx = 0f
        var dy = 0f
        if (shown.left > frameUpright.left) dx = frameUpright.left - shown.left
        if (shown.right < frameUpright.right) dx = frameUpright.right - shown.right
        if (shown.top > frameUpright.top) dy = frameUpright.top - shown.top
        if (shown.bottom < frameUpright.bottom) dy = frameUpright.bottom - shown.bottom
        val move = floatArrayOf(dx, dy)
        Matrix().apply { postRotate(currentAngle) }.mapVectors(move)
        current.postTranslate(move[0], move[1])
        applyMatrix()
    }

    /** Crops what the frame shows and writes it to the output given with setImageUri. */
    fun cropAndSaveImage(format: Bitmap.CompressFormat, quality: Int, callback: BitmapCropCallback) {
        // Runs on the calling thread and crops the sampled bitmap, so the size and offsets passed
        // to the callback are in that bitmap's pixels rather than the source's, whereas uCrop
        // crops the original file in a background task.
        try {
            val bitmap = viewBitmap ?: throw IllegalStateException("No picture to crop")
            val frame = overlay?.cropViewRect ?: throw IllegalStateException("No crop frame")
            val scale = currentScale
            val width = max(1, (frame.width() / scale).roundToInt())
            val height = max(1, (frame.height() / scale).roundToInt())
            val cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(cropped).apply {
                scale(1f / scale, 1f / scale)
                translate(-frame.left, -frame.top)
                drawBitmap(bitmap, current, Paint(Paint.FILTER_BITMAP_FLAG))
            }
            val target = outputUri?.path?.let(::File)
                ?: File(context.cacheDir, "crop_${System.currentTimeMillis()}.${if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"}")
            target.parentFile?.mkdirs()
            FileOutputStream(target).use { cropped.compress(format, quality, it) }
            cropped.recycle()
            val origin = floatArrayOf(frame.left, frame.top)
            Matrix().also { current.invert(it) }.mapPoints(origin)
            callback.onBitmapCropped(Uri.fromFile(target), origin[0].roundToInt(), origin[1].roundToInt(), width, height)
        } catch (e: Exception) {
            callback.onCropFailure(e)
        }
    }

    private fun centreOn(frame: RectF) {
        val bitmap = viewBitmap ?: return
        val centre = floatArrayOf(bitmap.width / 2f, bitmap.height / 2f)
        current.mapPoints(centre)
        current.postTranslate(frame.centerX() - centre[0], frame.centerY() - centre[1])
    }

    private fun applyMatrix() {
        imageMatrix = Matrix(current)
        invalidate()
    }

    companion object {
        const val SOURCE_IMAGE_ASPECT_RATIO = 0f
        private const val MAX_SIZE = 2048
    }
}
