/*
 * Renders a collage into one bitmap whose width comes from a target size and whose height keeps
 * the canvas aspect ratio. Layers are painted in a fixed order, so later layers cover earlier
 * ones. Every progress reporter made here shares one step counter and one total, so all drawing
 * steps feed a single percentage stream tagged with the caller's timestamp. Photo layers are drawn
 * through their own matrices, rescaled from screen to export coordinates. A layer is reloaded from
 * its file when the export would draw it wider than its stored bitmap.
 */
package app.export

import app.util3.NetworkError
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.Size
import app.brush.BrushView
import app.editor.model.StrokeLayer
import app.image.BitmapUtils
import app.sticker.StickerUtils
import app.sticker.text.AbstractStickerView
import app.util3.StoragePaths2
import app.util3.TimestampCache
import app.util3.realScaleX
import app.util3.translateX
import app.util3.translateY
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ImageProvider
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import ralsalor.ProgressObserver
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import minebex.editor.ConfigFrameInfo

class CollageExporter : BaseExportSupport() {

    /**
     * Export a collage. Draws background → photo layers → stickers → positioned images → brush strokes,
     * then stores the result as JPEG via [ImageProvider]. Success is reported no earlier than 1500 ms
     * after the export started.
     */
    suspend fun exportCollage(
        targetSize: Float,
        timestamp: Long,
        backgroundBitmap: Bitmap,
        canvasSize: Size,
        brushView: BrushView,
        minebexActivity: ConfigFrameInfo,
        strokeLayers: List<StrokeLayer>,
        textStickers: List<AbstractStickerView>,
        progressCallback: ProgressObserver,
    ) {
        // Captured before any work, so the closing pause measures the whole export, storing
        // included.
        val startTime = System.currentTimeMillis()
        // Stored on the instance before any draw helper is called.
        this.canvasSize = canvasSize
        // Reports 0% before the step total is known.
        progressCallback.invoke(ResourceData.loading(null as NetworkError?, 0, timestamp))

        // Shared by every reporter created below; IntRef lets separate reporter objects increment
        // one counter and read one total.
        val progressTracker = Ref.IntRef()
        val progressThreshold = Ref.IntRef()
        // Total steps are one per text sticker and per layer with a bitmap, plus one each for
        // background, positioned images and brush actions when present.
        progressThreshold.element = textStickers.size + strokeLayers.count { it.bitmap != null } +
            (if (minebexActivity.backgroundInfo.hasAnyBackground()) 1 else 0) +
            (if (minebexActivity.positionedImageHolder.data != null) 1 else 0) +
            (if (brushView.actionBrushStack.hasActions()) 1 else 0)

        // Ratio between the export size and the on-screen canvas
        val scale = targetSize / canvasSize.width
        // Example: a 1080x1920 canvas and targetSize 2160 give scale 2, so the output bitmap is
        // 2160x3840.
        val scaledHeight = canvasSize.height * scale
        val scaledHeightInt = scaledHeight.toInt()
        val outputBitmap = Bitmap.createBitmap(
            (canvasSize.width * scale).toInt(),
            scaledHeightInt,
            Bitmap.Config.ARGB_8888,
        )
        val outputCanvas = Canvas(outputBitmap)
        // Integer target, used as the cap for a layer's export size and as the decode size for
        // reloaded images.
        val targetScaleToInt = targetSize.toInt()
        // The background is drawn first, so every later layer paints over it.
        drawBackground(minebexActivity.backgroundInfo, outputCanvas, targetSize, targetScaleToInt, scaledHeightInt, canvasSize.width, ExportStoreProgressReporter(progressTracker, progressCallback, progressThreshold, timestamp))

        val progressNotifier = ExportProgressReporter2(progressTracker, progressCallback, progressThreshold, timestamp)
        // Keep only layers that have a bitmap
        val selectedStrokes = strokeLayers.filter { it.bitmap != null }

        for (stroke in selectedStrokes) {
            val textureManager = stroke.gpuManager.currentFilter()
            // The non-null assertion holds because selectedStrokes keeps only layers with a
            // bitmap.
            val originalBitmap = stroke.bitmap!!
            val matrix = stroke.matrixContent
            var strokeBitmap: Bitmap?
            val stickerTranslateX = matrix.translateX
            val stickerTranslateY = matrix.translateY
            val stickerX = matrix.realScaleX
            // This is the smaller of the layer's drawn width and height at export size, each
            // capped at the target. Example: a 500x400 bitmap with realScaleX 1.5, scale 2 and
            // target 2160 gives min(1500, 1200) = 1200.
            val maxDimension = minOf(
                minOf(targetScaleToInt.toFloat(), originalBitmap.width * stickerX * scale).toInt(),
                minOf(targetScaleToInt.toFloat(), stickerX * originalBitmap.height * scale).toInt()
            )
            // The layer is reloaded only when that size exceeds the stored bitmap's width, e.g.
            // 1200 > 500. Otherwise the in-memory bitmap is drawn as it is.
            if (maxDimension > Size(originalBitmap.width, originalBitmap.height).width) {
                // Reload the image from its file at a higher resolution
                strokeBitmap = BitmapUtils.decodeFile2(stroke.pathImage ?: "", targetScaleToInt)
                // The image is flipped when either flag is set, and the unflipped reload is
                // recycled once it is replaced.
                if (strokeBitmap != null && (stroke.isStrokeEnabled() || stroke.isStrokeVisible())) {
                    val flippedBitmap = BitmapUtils.flipBitmap(strokeBitmap, stroke.isStrokeVisible(), stroke.isStrokeEnabled())
                    strokeBitmap.recycle()
                    strokeBitmap = flippedBitmap
                }
                // The ratio maps the matrix, built for the original bitmap, onto the reloaded one.
                // An original width of 500 and a reload of 1000 give 0.5, so the larger bitmap
                // covers the same area. The ratio is taken before the filter runs, and a failed
                // decode leaves it at 1.
                var flipScaleRatio = if (strokeBitmap != null)
                    originalBitmap.width.toFloat() / strokeBitmap.width
                else 1f
                // The layer's current filter is applied only to a reloaded bitmap; the other
                // branch draws the stored bitmap without filtering here.
                if (textureManager != null && strokeBitmap != null) {
                    val flippedBitmap2 = textureManager.applyFilter(strokeBitmap, true)
                    strokeBitmap = flippedBitmap2
                }
                // Scale to export size, then compensate for the reloaded bitmap's resolution
                matrix.postScale(scale, scale)
                if (flipScaleRatio != 1f) {
                    matrix.postScale(flipScaleRatio, flipScaleRatio)
                }
            } else {
                // Null means the stored bitmap is drawn and nothing is recycled afterwards.
                matrix.postScale(scale, scale)
                strokeBitmap = null
            }
            // Re-position layer on export canvas
            matrix.postTranslate(-matrix.translateX, -matrix.translateY)
            matrix.postTranslate(stickerTranslateX * scale, stickerTranslateY * scale)
            outputCanvas.drawBitmap(strokeBitmap ?: originalBitmap, matrix, paint)
            // A positive strokePhoto draws a white outline through the bitmap's mapped corners.
            // The outline therefore follows any rotation or skew in the matrix, and its width
            // grows with the export scale.
            if (stroke.strokePhoto > 0.0f) {
                val glPath = Path()
                val glPaint = Paint()
                with(glPaint) {
                    isAntiAlias = true
                    isFilterBitmap = true
                    color = Color.WHITE
                    style = Paint.Style.STROKE
                    strokeWidth = stroke.strokePhoto * scale
                }
                val actualBitmap: Bitmap = strokeBitmap ?: originalBitmap
                val rectF = StickerUtils.mapBitmapBounds(actualBitmap, matrix)
                glPath.reset()
                glPath.moveTo(rectF.pointTopLeft.x, rectF.pointTopLeft.y)
                glPath.lineTo(rectF.pointTopRight.x, rectF.pointTopRight.y)
                glPath.lineTo(rectF.pointBottomRight.x, rectF.pointBottomRight.y)
                glPath.lineTo(rectF.pointBottomLeft.x, rectF.pointBottomLeft.y)
                glPath.close()
                outputCanvas.drawPath(glPath, glPaint)
            }
            // Only a reloaded bitmap is recycled; the layer's own bitmap is left untouched.
            strokeBitmap?.recycle()
            // One step per drawn layer, matching the layer count in the total.
            progressNotifier.invoke()
        }

        val strokeRecycler = ExportProgressNotifier2(progressTracker, progressCallback, progressThreshold, timestamp)
        // Sticker drawing gets a float callback that ignores its value, while step progress goes
        // through strokeRecycler.
        drawStickers(textStickers, outputCanvas, strokeRecycler, NoOpFloatCallback)
        val positionedImages = minebexActivity.positionedImageHolder.data
        if (positionedImages != null) {
            // This step counts toward the total only when data is present, which matches this
            // check.
            drawPositionedImages(positionedImages, targetSize, scaledHeight, outputCanvas, ExportProgressListener(progressTracker, progressCallback, progressThreshold, timestamp))
        }
        // Brush strokes are drawn last, on top of every other layer.
        drawBrushStroke(backgroundBitmap, scale, brushView, outputCanvas, ExportProgressTracker(progressTracker, progressCallback, progressThreshold, timestamp))

        val pathPair = StoragePaths2.newTempPair()
        // The store result is passed on unchanged in the success message below.
        val exportResult = ImageProvider.getInstance().storeBitmap(MyApplication.appContext, pathPair.second, pathPair.first, outputBitmap, Bitmap.CompressFormat.JPEG)
        TimestampCache.clearEntry("exportCollage")
        val elapsed = System.currentTimeMillis() - startTime
        // Example: 400 ms of work leaves a 1100 ms pause, while an export that takes over 1500 ms
        // reports at once.
        val remainingPause = 1500L - elapsed
        if (remainingPause > 0) delay(remainingPause)
        // The success message carries the same timestamp as every loading message, so the receiver
        // can match it to this export.
        progressCallback.invoke(ResourceData.success(exportResult, timestamp))
    }
}
