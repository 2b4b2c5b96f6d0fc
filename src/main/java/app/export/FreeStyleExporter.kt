/*
 * Renders a free-style collage into a JPEG. Each layer is decoded again from its source file and
 * clipped into a white canvas scaled to the requested width. The frame image, then stickers, then
 * brush strokes are drawn on top. One counter, shared by the layer loop and the sticker and brush
 * callbacks, drives the loading percentages. After storing the file, the method waits until at
 * least 1500 ms have passed since the start, sends the success result, and then logs frame, filter
 * and sticker analytics in try blocks that ignore failures.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.os.Bundle
import android.util.Size
import com.valdaza.minebex.CollageAnalytics as AppAnalytics
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ImageProvider
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import app.di2.FrameAdjustEventConsumer
import app.di2.FrameAdjustEventLogger
import app.editor.model.LayerSource
import app.editor.model.StorageSource
import app.brush.BrushView
import app.image.BitmapUtils
import app.sticker.text.BitmapSticker
import app.sticker.text.DefaultBitmapSticker
import app.sticker.text.TextStickerView
import app.sticker.text.AbstractStickerView
import app.util3.TimestampCache
import app.util3.StoragePaths2
import app.util3.realScaleX
import app.util3.resetTranslation
import app.util3.translateX
import app.util3.translateY
import frameimage.SessionProgressObserver
import minebex.editor.ConfigFrameInfo as FrameConfig
import unnamed.ViewUtils
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import kotlin.math.min

class FreeStyleExporter : BaseExportSupport() {

    suspend fun exportFreeStyle(
        progress: Float,
        sessionId: Long,
        backgroundBitmap: Bitmap,
        bitmapSize: Size,
        brushInfo: BrushView,
        configFrame: FrameConfig,
        listCollageInfo: List<LayerSource>,
        stickerList: List<AbstractStickerView>,
        progressCallback: SessionProgressObserver,
    ) {
        // Start time for the minimum-duration wait before the success result.
        val startTime = System.currentTimeMillis()
        // Stored on the base class before any drawing; this is the layout size, not the output
        // size.
        canvasSize = bitmapSize
        // An initial loading result, without a percentage, goes out before any work.
        progressCallback(ResourceData.loading(sessionId = sessionId))
        val progressCounter = Ref.IntRef()
        val totalCounter = Ref.IntRef()
        // One unit for each layer and each sticker, plus one each for a background, a texture and
        // brush actions when present; every progress lambda below divides by this total.
        totalCounter.element = listCollageInfo.size + stickerList.size +
            (if (configFrame.backgroundInfo.hasAnyBackground()) 1 else 0) +
            (if (configFrame.textureInfo.texture != null) 1 else 0) +
            (if (brushInfo.actionBrushStack.hasActions()) 1 else 0)
        // The `progress` argument acts as the output width in pixels: with a 720-wide layout and
        // progress 1080, ratio is 1.5 and the output is 1080 wide by the layout height times 1.5.
        val ratio = progress / bitmapSize.width.toFloat()
        val processedBitmap = Bitmap.createBitmap(
            (bitmapSize.width.toFloat() * ratio).toInt(),
            (bitmapSize.height * ratio).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(processedBitmap)
        val paint = Paint()
        // -1 is opaque white, so the output starts as a white page; the same paint later draws the
        // masks and the frame.
        paint.color = -1
        canvas.drawPaint(paint)
        // Throws if the config has no frame item, before any layer is drawn.
        val frameItem = configFrame.frameItem!!
        // Shared counter step: with 4 of 10 units done, it sends 40.
        val innerCallback = {
            progressCounter.element++
            progressCallback(
                ResourceData.loading(
                    progress = (progressCounter.element.toFloat() / totalCounter.element * 100).toInt(),
                    sessionId = sessionId
                )
            )
        }
        // Layers without a bitmap draw nothing but still advance progress; the in-memory bitmap
        // only supplies sizes, while the pixels are decoded again from `pathImage`.
        listCollageInfo.forEach { layer ->
            layer.bitmap?.let { bitmap ->
                val size = layer.size
                val rect = layer.bound
                val matrix = layer.matrixContent
                val path = Path(layer.clipPath)
                // The mask is the layer's box at output scale; the clipped content is painted into
                // it and then placed at the layer bound.
                val mask = Bitmap.createBitmap(
                    (size.width * ratio).toInt(),
                    (size.height * ratio).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                val scale = matrix.realScaleX
                // Displayed size at output scale, capped at the output width; for example, a
                // 600-px bitmap at scale 1.2 with ratio 1.5 gives 1080.
                val scaledWidth = min(progress, bitmap.width * scale * ratio).toInt()
                val scaledHeight = min(progress, scale * bitmap.height * ratio).toInt()
                // Largest decode size allowed for the device's memory
                val sizeLimit =
                    if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1_048_576f <= 512f) {
                        720
                    } else if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1_048_576f <= 1000f) {
                        1080
                    } else if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1_048_576f <= 2000f) {
                        1440
                    } else if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1_048_576f <= 4000f) {
                        2090
                    } else {
                        4090
                    }
                // The decode size is the smaller of the memory cap and the smaller displayed side;
                // a 3000 MiB device caps it at 2090 even when the layer shows 2400 px.
                val targetSize = min(
                    sizeLimit,
                    min(scaledWidth, scaledHeight)
                )
                // The `!!` throws if decoding returns null.
                var image: Bitmap = BitmapUtils.decodeFile2(
                    layer.pathImage ?: "",
                    targetSize,
                    true
                )!!
                // The flipped copy replaces the decoded image, and the decoded one is recycled
                // because nothing else refers to it.
                if (layer.isMirrored() || layer.isFlipped()) {
                    val flipped = BitmapUtils.flipBitmap(image, layer.isFlipped(), layer.isMirrored())
                    image.recycle()
                    image = flipped
                }
                Size(image.width, image.height).toString()
                val filterMgr = layer.nortaRex
                if (filterMgr != null) {
                    // When present, the filter manager processes the image before it becomes the
                    // shader source.
                    image = filterMgr.applyFilter(image, false)
                }
                // A mutable ARGB copy backs the shader and is recycled once the mask is painted.
                val iCopy = image.copy(Bitmap.Config.ARGB_8888, true)!!
                val shader = BitmapShader(
                    iCopy,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
                val shaderMatrix = Matrix()
                // Shader mapping goes from copy to output: output ratio first, then copyScale,
                // then the layer's own matrix.
                shaderMatrix.postScale(ratio, ratio)
                // copyScale stretches the decoded copy back to the bitmap's width; a 540-px copy
                // for a 1080-px bitmap gives 2.
                val copyScale = bitmap.width.toFloat() / iCopy.width
                shaderMatrix.postScale(copyScale, copyScale)
                shaderMatrix.postConcat(matrix)
                val dx = matrix.translateX * ratio
                val dy = matrix.translateY * ratio
                // Cancels the translation built up so far, so that the offset becomes exactly the
                // layer matrix's translation times ratio, which is set next.
                shaderMatrix.postTranslate(
                    -shaderMatrix.translateX,
                    -shaderMatrix.translateY
                )
                shaderMatrix.postTranslate(dx, dy)
                shader.setLocalMatrix(shaderMatrix)
                // The clip path is in the layer's local coordinates, so it is scaled only by
                // ratio, which matches the mask size.
                val mx = Canvas(mask)
                val clipMatrix = Matrix()
                clipMatrix.postScale(ratio, ratio)
                // Path.transform without a destination scales `path`, a copy of `layer.clipPath`, in place.
                path.transform(clipMatrix)
                val paintColor = Paint()
                paintColor.isAntiAlias = true
                paintColor.shader = shader
                // With a shader set, the color only supplies the opaque alpha.
                paintColor.color = -1
                paintColor.style = Paint.Style.FILL
                paintColor.xfermode = null
                paintColor.isFilterBitmap = true
                mx.drawPath(path, paintColor)
                // Places the painted mask at the layer bound's top-left corner, scaled to output.
                canvas.drawBitmap(mask, rect.left * ratio, rect.top * ratio, paint)
                iCopy.recycle()
                mask.recycle()
                Unit
            }
            // One progress unit per layer, whether it was drawn or not.
            innerCallback()
        }
        val frameSource = frameItem.typeResource
        var framePath = frameItem.originImageUrl
        // Non-asset frames resolve their image path from the category id; asset frames use
        // `originImageUrl` directly.
        if (frameSource != StorageSource.ASSETS) {
            framePath = StoragePaths2.resolveCategoryImagePath(frameItem.resolveCategoryId(), framePath)
        }
        // The `!!` throws if the frame image fails to decode.
        val finalBitmap = if (frameSource == StorageSource.ASSETS) {
            BitmapUtils.decodeAsset(framePath)
        } else {
            BitmapUtils.decodeFile2(framePath, which = false)
        }!!
        val drawWidth = finalBitmap.width
        val viewMatrix = Matrix()
        // The frame is scaled to span the output width: a 2000-px frame with progress 1080 gets
        // 0.54 and is drawn from the origin over the layers.
        val frameScale = progress / drawWidth
        viewMatrix.postScale(frameScale, frameScale)
        viewMatrix.resetTranslation()
        canvas.drawBitmap(finalBitmap, viewMatrix, paint)
        finalBitmap.recycle()
        // Same counter step as for layers, handed to the inherited sticker drawing.
        val callback3 = {
            progressCounter.element++
            progressCallback(
                ResourceData.loading(
                    progress = (progressCounter.element.toFloat() / totalCounter.element * 100).toInt(),
                    sessionId = sessionId
                )
            )
        }
        // Stickers are drawn above the frame; the trailing lambda ignores its value.
        drawStickers(stickerList, canvas, callback3) { _: Float -> }
        // This is a separate lambda on the same counters, so brush progress continues from where
        // the stickers left off.
        val callback2 = {
            progressCounter.element++
            progressCallback(
                ResourceData.loading(
                    progress = (progressCounter.element.toFloat() / totalCounter.element * 100).toInt(),
                    sessionId = sessionId
                )
            )
        }
        // Brush strokes are drawn last, above the stickers, at the same ratio.
        drawBrushStroke(backgroundBitmap, ratio, brushInfo, canvas, callback2)
        val outputFilePair = StoragePaths2.newTempPair()
        // Saves the output as JPEG; the returned file info is what the success result carries.
        val outputFileInfo = ImageProvider.getInstance().storeBitmap(
            MyApplication.appContext,
            outputFilePair.second,
            outputFilePair.first,
            processedBitmap,
            Bitmap.CompressFormat.JPEG
        )
        TimestampCache.markTime("exportCollage")
        // Let the export take at least 1500 ms in total
        val delaySession = (1500 - (System.currentTimeMillis() - startTime)).toLong()
        if (delaySession > 0L) {
            delay(delaySession)
        }
        // Success is sent before analytics, so logging errors, each caught and ignored, cannot
        // change the result.
        progressCallback(ResourceData.success(outputFileInfo, sessionId))
        try {
            val bgItem = configFrame.backgroundInfo.categoryBgId
            val firstFrameItem = configFrame.frameItem
            if (firstFrameItem != null) {
                val dimension = firstFrameItem.frameExtensionInfo
                // Logged only when a frame item exists; a missing extension size is logged as
                // "empty".
                AppAnalytics.analytics.logEvent("v2_event_frame", Bundle().apply {
                    putString("v2_pr_frame_number", firstFrameItem.numberFrame.toString())
                    putString("v2_pr_frame_category_id", "id-${firstFrameItem.categoryId}")
                    putString("v2_pr_frame_id", "id-${firstFrameItem.id}")
                    putString("v2_pr_frame_ratio", (dimension?.size ?: "empty").toString())
                    putString("v2_pr_frame_bg_category_id", "id-$bgItem")
                    putString("v2_pr_frame_used_draw", brushInfo.actionBrushStack.hasActions().toString())
                })
            }
        } catch (_: Exception) {}
        try {
            // Layers without a filter manager are skipped; each manager's adjustments are fed to
            // the consumer, and its filter name is logged when set.
            val filterInfos = listCollageInfo.mapNotNull { it.nortaRex }
            filterInfos.forEach { mgr ->
                val brushConsumer = FrameAdjustEventConsumer(FrameAdjustEventLogger)
                mgr.adjustment.forEach(brushConsumer)
                val filterSample = mgr.filterSample
                if (filterSample != null) {
                    val resourceId = filterSample.name
                    if (resourceId != null) {
                        val filterUsageEvent = Bundle().apply { putString("v2_pr_frame_filter_name", resourceId) }
                        AppAnalytics.analytics.logEvent("v2_event_frame", filterUsageEvent)
                    }
                }
            }
        } catch (_: Exception) {}
        try {
            var textPresent = false
            var premiumEmotion = false
            // Default bitmap stickers match first and log nothing; other bitmap stickers log their
            // category id, or "empty" when it is missing.
            stickerList.forEach { sticker ->
                when (sticker) {
                    is TextStickerView -> {
                        // Becomes true once any text sticker has a template.
                        premiumEmotion = premiumEmotion || sticker.data.hasTemplate()
                        textPresent = true
                    }
                    is DefaultBitmapSticker -> {}
                    is BitmapSticker -> {
                        AppAnalytics.analytics.logEvent("v2_event_frame", Bundle().apply { putString("v2_pr_frame_sticker_category_id", "id-${sticker.stickerInfo?.categoryId ?: "empty"}") })
                    }
                }
            }
            // Both flags are logged once per export and are false when there is no text sticker.
            AppAnalytics.analytics.logEvent("v2_event_frame", Bundle().apply { putString("v2_pr_frame_used_text_sticker", textPresent.toString()) })
            AppAnalytics.analytics.logEvent("v2_event_frame", Bundle().apply { putString("v2_pr_frame_used_present_text_sticker", premiumEmotion.toString()) })
        } catch (_: Exception) {}
    }
}
