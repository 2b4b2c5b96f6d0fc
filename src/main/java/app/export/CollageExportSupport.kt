package app.export

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.os.Bundle
import android.util.Size
import app.background3.ColorModel
import app.brush.BrushView
import app.di2.CollageAdjustEventConsumer
import app.di2.CollageAdjustEventLogger
import app.di2.EditAdjustEventConsumer
import app.di2.EditAdjustEventLogger
import app.editor.model.RadiusLayer
import app.image.BitmapUtils
import app.sticker.text.AbstractStickerView
import app.util3.NetworkError
import app.util3.StoragePaths2
import app.util3.TimestampCache
import app.util3.realScaleX
import app.util3.translateX
import app.util3.translateY
import com.valdaza.minebex.CollageAnalytics
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ImageProvider
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import minebex.editor.ConfigFrameInfo
import unnamed.ViewUtils

/**
 * Renders a collage into a bitmap at the requested width, stores it and reports progress and analytics events.
 */
class CollageExportSupport : BaseExportSupport() {

    suspend fun exportCollage(
        requestTime: Long,
        size: Size,
        requiredWidth: Float,
        layerData: List<RadiusLayer>,
        configFrameInfo: ConfigFrameInfo,
        scaleX: Float,
        scaleY: Float,
        stickers: List<AbstractStickerView>,
        brushController: BrushView,
        brushBitmap: Bitmap,
        callback: (ResourceData<NetworkError>) -> Unit
    ) {
        val startTime = System.currentTimeMillis()

        canvasSize = size

        // An initial loading state without progress goes out before any drawing starts.
        callback.invoke(ResourceData.loading(sessionId = requestTime))

        val iteration = Ref.IntRef() // Current progress iteration
        // Every drawing step advances this shared counter, so the total must count exactly the
        // steps that call back: one per layer and sticker, plus one each for background, picture
        // and brush when present. Example: 3 layers, 2 stickers, background and picture give 7;
        // after 4 steps progress is 57.
        val totalIterations = Ref.IntRef() // Total iterations for progress calculation

        // Calculate total number of iterations
        totalIterations.element = layerData.size // Layers to process
        totalIterations.element += stickers.size // Stickers to process

        // Add 1 for background if needed
        if (configFrameInfo.background.hasAnyBackground()) {
            totalIterations.element += 1
        }

        // Add 1 for main picture if needed
        if (configFrameInfo.pictureHolder.picture != null) {
            totalIterations.element += 1
        }

        // Add 1 for brush stroke if needed
        if (brushController.actionBrushStack.hasActions()) {
            totalIterations.element += 1
        }

        // Start timing measurement
        TimestampCache.markTime("exportCollage")

        // High resolution scaling
        val imgWidth = size.width.toFloat()
        // Everything is drawn in preview units times this ratio. Example: preview 1080x1920,
        // requiredWidth 2160 gives ratio 2.0 and a 2160x3840 output.
        val scaleRatio = requiredWidth / imgWidth
        val scaledWidth = imgWidth * scaleRatio
        val scaledHeight = size.height * scaleRatio
        val iScaledHeight = scaledHeight.toInt()
        val iScaledWidth = scaledWidth.toInt()
        // Create the output bitmap at high resolution
        val outputBitmap = Bitmap.createBitmap(iScaledWidth, iScaledHeight, Bitmap.Config.ARGB_8888)
        val outputCanvas = Canvas(outputBitmap)

        // Draw background at high resolution
        this.drawBackground(
            // Background to draw
            configFrameInfo.background,
            // Canvas to draw on
            outputCanvas,
            // Width of the high-res output
            requiredWidth,
            // Width of the background
            requiredWidth.toInt(),
            // Height of the background
            iScaledHeight,
            // BaseWidth for scaling
            size.width,
            // Progress callback
            {
                iteration.element++
                callback.invoke(
                    ResourceData.loading(
                        sessionId = requestTime,
                        progress = (iteration.element.toFloat() / totalIterations.element * 100).toInt()
                    )
                )
            }
        )
        val updateProgress2: () -> Unit = {
            iteration.element++
            callback.invoke(
                ResourceData.loading(
                    sessionId = requestTime,
                    progress = (iteration.element.toFloat() / totalIterations.element * 100).toInt()
                )
            )
        }
        TimestampCache.markTime(null)

        // Process layers (images/masks) at high resolution
        for (layer in layerData) {
            // A layer that fails anywhere (null bitmap or path, failed decode) is skipped, but the
            // catch still advances progress so the total is reached.
            try {
                val srcBitmap = layer.bitmap!!

                // Dynamically determine the max allowed bitmap size based on available memory
                val divideMemory = 1048576.0f
                val memoryInfo = ViewUtils.getMemoryInfo(MyApplication.appContext)
                // availMem is in bytes, so dividing by 1048576 gives MB. Example: 800 MB free
                // falls in the second band and caps decoding at 1080 px.
                val freeMemoryMB = memoryInfo.availMem.toFloat() / divideMemory  // Available RAM in MB
                val maxBitmapSize: Float = when {
                    freeMemoryMB <= 512 -> 720f  // Low memory devices
                    freeMemoryMB <= 1000 -> 1080f  // Mid-range devices
                    freeMemoryMB <= 2000 -> 1440f  // High-end devices
                    freeMemoryMB <= 4000 -> 2090f  // Very high-end devices
                    else -> 4090f  // Ultra-high memory devices
                }
                // The corner radius is scaled with the output so rounded corners keep their
                // preview proportions.
                val cornerEffect = CornerPathEffect(layer.radiusValue * scaleRatio)

                // Scale the layer mask to high resolution
                val layerMask =
                    Bitmap.createBitmap(
                        (layer.size.width * scaleRatio).toInt(),
                        (layer.size.height * scaleRatio).toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                val maskMatrix = layer.matrixContent  // Get the matrix from the layer

                val matChanged = Matrix()
                // Get scale from the content matrix
                val maskScale = maskMatrix.realScaleX

                // Example: source 500 px wide, content scale 2, ratio 2 gives 2000, which a 1440
                // cap reduces to 1440. The smaller capped side is passed to the decoder.
                val cappedWidth = Math.min(
                    maxBitmapSize,
                    srcBitmap.width * maskScale * scaleRatio
                ).toInt()
                val cappedHeight = Math.min(
                    maxBitmapSize,
                    maskScale * srcBitmap.height * scaleRatio
                ).toInt()

                val radiusPath = layer.clipPath
                val radiusRect = layer.bound
                val pathStr = layer.pathImage
                val inBitmap =
                    BitmapUtils.decodeFile2(
                        pathStr!!,
                        Math.min(cappedWidth, cappedHeight),
                        true
                    )!!

                var layerBitmap: Bitmap = BitmapUtils.drawBorder(
                    inBitmap, true
                )!!

                // Apply flip transformations if needed
                if (layer.isFlipVertical() || layer.isFlipHorizontal()) {
                    // The flipped copy replaces the original, which is recycled at once to release
                    // its memory; the old reference is not used again.
                    val flippedBitmap = BitmapUtils.flipBitmap(
                        layerBitmap, layer.isFlipHorizontal(), layer.isFlipVertical()
                    )
                    layerBitmap.recycle()
                    layerBitmap = flippedBitmap
                }

                val bitmapWidth = layerBitmap.width
                val bitmapHeight = layerBitmap.height
                val size1 = Size(bitmapWidth, bitmapHeight)
                size1.toString()

                // Apply filters at the current resolution
                val nortaRexManager = layer.nortaRex
                if (nortaRexManager != null) {
                    layerBitmap = nortaRexManager.applyFilter(
                        layerBitmap,
                        true
                    )
                }

                val processedBitmap = BitmapUtils.drawBorder(
                    layerBitmap, true
                )!!

                // Create shader for the masked drawing
                val clampMode = Shader.TileMode.CLAMP
                val bitmapShader = BitmapShader(
                    processedBitmap, clampMode, clampMode
                )

                // Scale specifically for high-resolution output
                matChanged.postScale(scaleRatio, scaleRatio)

                // Scale to match the original bitmap size
                val bitmapScale = srcBitmap.width.toFloat() / processedBitmap.width
                matChanged.postScale(bitmapScale, bitmapScale)

                // Apply original content matrix
                matChanged.postConcat(maskMatrix)

                // Concatenating the content matrix leaves its translation unscaled; this removes
                // whatever translation the matrix now has, and the next step sets the content
                // translation times the ratio. Keep this order.
                matChanged.postTranslate(
                    -matChanged.translateX,
                    -matChanged.translateY
                )

                matChanged.postTranslate(
                    maskMatrix.translateX * scaleRatio,
                    maskMatrix.translateY * scaleRatio
                )

                bitmapShader.setLocalMatrix(matChanged)

                // Draw masked image at high resolution on a temporary canvas
                val tempCanvas = Canvas(layerMask)
                val radiusPath2 = Path(radiusPath)

                val tempMatrix = Matrix()

                // Scale the mask path to match high resolution
                tempMatrix.postScale(scaleRatio, scaleRatio)
                // Path.transform without a destination changes this copy in place, so the layer's
                // own clip path stays in preview units.
                radiusPath2.transform(tempMatrix)

                val maskPaint = Paint()
                maskPaint.setAntiAlias(true)

                maskPaint.setShader(bitmapShader)

                maskPaint.setColor(Color.WHITE)
                maskPaint.setStyle(Paint.Style.FILL)
                maskPaint.setXfermode(null)
                maskPaint.setFilterBitmap(true)
                // The path effect rounds the corners of the clip path while it is filled with the
                // shader.
                maskPaint.setPathEffect(cornerEffect)

                val oldRect = radiusRect
                tempCanvas.drawPath(radiusPath2, maskPaint)

                // Calculate position for high-res output
                val left = oldRect.left * scaleRatio
                val top = oldRect.top * scaleRatio

                // Now draw the masked layer to the main output canvas
                val pivotX = requiredWidth / 2f
                val pivotY = scaledHeight / 2f

                // restoreToCount in finally keeps this flip from carrying over to the next layer
                // even when drawing throws.
                val saveCount = outputCanvas.save()
                // Apply flip transformations
                outputCanvas.scale(scaleX, scaleY, pivotX, pivotY)

                // Use a high-quality paint
                val newMaskPaint = Paint()
                newMaskPaint.setAntiAlias(true)
                newMaskPaint.setFilterBitmap(true)
                try {
                    outputCanvas.drawBitmap(layerMask, left, top, newMaskPaint)
                } finally {
                    outputCanvas.restoreToCount(saveCount)
                }

                // Update progress
                updateProgress2.invoke()

            } catch (e: Exception) {

                // The error message is read but not reported
                e.message

                // Still update progress even on error
                updateProgress2.invoke()
            }
        }

        TimestampCache.clearEntry(null)

        val stickerProgressListener: () -> Unit = {
            iteration.element++
            callback.invoke(
                ResourceData.loading(
                    sessionId = requestTime,
                    progress = (iteration.element.toFloat() / totalIterations.element * 100).toInt()
                )
            )
        }

        // Draw stickers at high resolution
        this.drawStickers(stickers, outputCanvas, stickerProgressListener, StrokeWidthListener(configFrameInfo))

        // Draw brush stroke at high resolution
        this.drawBrushStroke(
            brushBitmap,
            scaleRatio,
            brushController,
            outputCanvas,
            ProgressReporter(iteration, callback, totalIterations, requestTime)
        )

        // Draw main picture at high resolution if available
        val picture = configFrameInfo.pictureHolder.picture
        // The picture is drawn last, so it covers layers, stickers and brush.
        if (picture != null) {
            this.drawPositionedImages(
                picture,
                requiredWidth,
                scaledHeight,
                outputCanvas,
                PictureProgressReporter(iteration, callback, totalIterations, requestTime)
            )
        }

        val tempPair = StoragePaths2.newTempPair()
        val directoryPath = tempPair.second
        val fileName = tempPair.first
        val bgColorModel = configFrameInfo.background.backgroundColor
        // PNG is used only for a transparent background, to keep alpha. Every other colour model,
        // or none, gives JPEG.
        val compressFormat = if (bgColorModel != null)
            if (bgColorModel.modelType == ColorModel.ColorType.TRANSPARENT) {
                Bitmap.CompressFormat.PNG
            } else
                Bitmap.CompressFormat.JPEG
        else
            Bitmap.CompressFormat.JPEG
        val storedImagePath = ImageProvider.instance.storeBitmap(
            MyApplication.appContext,
            directoryPath,
            fileName,
            outputBitmap,
            compressFormat
        )

        // End timing measurement after storing the bitmap
        TimestampCache.clearEntry("exportCollage")

        val elapsed = System.currentTimeMillis() - startTime

        // Calculate remaining time to reach at least 1.5 seconds
        val remainingDelay = 1500 - elapsed

        if (remainingDelay > 0) {
            delay(remainingDelay)
        }

        // Success and return the stored image
        callback.invoke(
            ResourceData.success(
                sessionId = requestTime,
                data = storedImagePath,
            )
        )

        // Log analytics event after successful export
        // Check if it's an edit operation or new collage
        if (configFrameInfo.isEdit) {
            CollageAnalytics.logEditEvent(
                configFrameInfo,
                requiredWidth,
                brushController
            )

            // Analytics errors are ignored because success has already been reported and the file
            // is stored.
            try {
                val filterList = layerData.mapNotNull { it.nortaRex }
                for (layerFilter in filterList) {

                    val adjustItemList = layerFilter.adjustment
                    adjustItemList.forEach(EditAdjustEventConsumer(EditAdjustEventLogger))

                    val gpuDataSource = layerFilter.filterSample

                    val gpuName = gpuDataSource?.name
                    gpuName?.let {
                        CollageAnalytics.analytics.logEvent(
                            "v2_event_edit", Bundle().apply {
                                putString("v2_pr_edit_filter_name", it)
                            }
                        )
                    }

                }
            } catch (err: Exception) {

            }

            CollageAnalytics.logEditStickers(stickers)
        } else {
            CollageAnalytics.logCollageEvent(
                configFrameInfo,
                requiredWidth,
                brushController
            )

            try {
                val filterList = layerData.mapNotNull { it.nortaRex }
                for (layerFilter in filterList) {

                    val adjustItemList = layerFilter.adjustment
                    adjustItemList.forEach(CollageAdjustEventConsumer(CollageAdjustEventLogger))

                    val gpuDataSource = layerFilter.filterSample

                    val gpuName = gpuDataSource?.name

                    gpuName?.let {
                        CollageAnalytics.analytics.logEvent(
                            "v2_event_collage", Bundle().apply {
                                putString("v2_pr_collage_filter_name", it)
                            }
                        )
                    }

                }
            } catch (err: Exception) {

            }

            CollageAnalytics.logCollageStickers(stickers)
        }
    }

}
