/*
 * Renders a collage into one bitmap, saves it, reports progress, then logs analytics about what
 * the collage used. export first counts the drawing steps. It then draws the background, stickers,
 * frame pattern and brush strokes onto a single canvas in that order, so later draws paint over
 * earlier ones. Each drawing step gets its own reporter built on the same shared progress and
 * total counters and the same session version. After storing the bitmap, it pads the run to at
 * least 1500 ms, posts success, and only then logs analytics in three separately guarded blocks.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.Size
import app.background3.ColorModel
import app.brush.BrushView
import app.di2.FreeStyleAdjustEventConsumer
import app.di2.FreeStyleAdjustEventLogger
import app.sticker.text.AbstractStickerView
import app.sticker.text.BitmapSticker
import app.sticker.text.DefaultBitmapSticker
import app.sticker.text.TextStickerView
import app.util3.NetworkError
import app.util3.StoragePaths2
import app.util3.TimestampCache
import com.valdaza.minebex.CollageAnalytics
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ImageProvider
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlinx.coroutines.delay
import minebex.editor.ConfigFrameInfo
import kotlin.jvm.internal.Ref

/**
 * Exports collage
 */
class CollageExporter2 : BaseExportSupport() {

    /**
     * Sends a loading result at the start and a success result at the end, both tagged with
     * version as the session id.
     */
    suspend fun export(
        version: Long, exportedSize: Size, previewRatio: Float, config: ConfigFrameInfo,
        displayList: List<AbstractStickerView>, stickerView: BrushView,
        overlayBitmap: Bitmap, progressCallback: (ResourceData<NetworkError>) -> Unit
    ) {
        val startTime = System.currentTimeMillis()
        canvasSize = exportedSize
        progressCallback(ResourceData.loading(sessionId = version))
        val progress = Ref.IntRef()
        val totalProgress = Ref.IntRef()
        // The total is one step per display-list item plus one each for a background, a frame
        // pattern and brush actions; for example, 5 items with a background and brush actions but
        // no frame give 7.
        totalProgress.element = displayList.size
        if (config.background.hasAnyBackground()) {
            totalProgress.element++
        }
        if (config.frameModel.framePatternModel != null) {
            totalProgress.element++
        }
        if (stickerView.actionBrushStack.hasActions()) totalProgress.element++
        val width = exportedSize.width
        // calc the ratio of export bitmap / show bitmap
        val ratio = previewRatio / width
        // Example: previewRatio 1080 and an exported size of 2160x2880 give ratio 0.5, so the
        // bitmap is 1080x1440 and its width comes out close to previewRatio.
        val exportHeight = exportedSize.height * ratio
        val exportShowHeight = exportHeight.toInt()
        val drawWidth = (width * ratio).toInt()
        val exportBitmap = Bitmap.createBitmap(
            drawWidth, exportShowHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(exportBitmap)
        // The background is drawn first so every later layer lands on top of it, and the same
        // shared counters go to each step's reporter.
        drawBackground(
            config.background, canvas, previewRatio, previewRatio.toInt(), exportShowHeight,
            exportedSize.width,
            ExportProgressReporter3(
                progress,
                progressCallback,
                totalProgress,
                version
            )
        )
        drawStickers(
            displayList,
            canvas,
            ExportProgressNotifier3(
                progress,
                progressCallback,
                totalProgress,
                version
            ),
            StickerScaleLogger
        )
        // The frame step runs only when a frame pattern exists, which matches the extra step added
        // to the total above.
        config.frameModel.framePatternModel?.let { picture ->
            drawPositionedImages(
                picture,
                previewRatio,
                exportHeight, canvas,
                ExportProgressCallback(
                    progress,
                    progressCallback,
                    totalProgress,
                    version
                )
            )
        }
        // Brush strokes are drawn last and receive the same ratio that sized the bitmap.
        drawBrushStroke(
            overlayBitmap, ratio, stickerView, canvas,
            ExportProgressListener2(
                progress,
                progressCallback,
                totalProgress,
                version
            )
        )

        val (fileName, model) = StoragePaths2.newTempPair()
        val imageProvider = ImageProvider.getInstance()
        // Only a TRANSPARENT background color is saved as PNG; any other color, or no color at
        // all, is saved as JPEG.
        val error: NetworkError? = imageProvider.storeBitmap(
            MyApplication.appContext, model, fileName,
            exportBitmap, if (config.background.backgroundColor?.modelType == ColorModel.ColorType.TRANSPARENT)
                Bitmap.CompressFormat.PNG
            else
                Bitmap.CompressFormat.JPEG
        )
        TimestampCache.clearEntry("exportCollage")
        val timeWorking = System.currentTimeMillis() - startTime
        val minWorking = 1500
        // Pads short runs to 1500 ms: a run that finishes in 400 ms waits another 1100 ms, while
        // runs of 1500 ms or more continue at once.
        if (minWorking - timeWorking > 0L) {
            delay(minWorking - timeWorking)
        }
        // Success is posted even when storing failed, because the error, null or not, is carried
        // inside the success result.
        progressCallback(ResourceData.success(error, sessionId = version))
        // analytics
        val analytics = CollageAnalytics.analytics
        val size = exportedSize.width.toFloat()
        // Each analytics block below has its own catch that discards exceptions, so a failure ends
        // only that block and never reaches the caller.
        try {
            val stickerCount =
                displayList.count { it is DefaultBitmapSticker }
            val bundle = Bundle()
            val ratio = "${config.ratio}"
            val colorId = config.background.categoryBgId
            // A color frame wins over a frame pattern when both are set, and the chosen value is
            // later prefixed with id-.
            val frameId = when {
                config.frameModel.colorModel != null -> {
                    "Color"
                }
                config.frameModel.framePatternModel != null -> {
                    "FromServer"
                }
                else -> {
                    "Not used"
                }
            }
            bundle.putString("v2_pr_free_style_number", "$stickerCount")
            bundle.putString("v2_pr_free_style_ratio", ratio)
            bundle.putString("v2_pr_free_style_size", "$size")
            bundle.putString("v2_pr_free_style_bg_category_id", "id-${colorId}")
            bundle.putString("v2_pr_free_style_frame_category_id", "id-${frameId}")
            bundle.putString("v2_pr_free_style_frame_id", "id-${config.frameModel.describe()}")
            bundle.putString("v2_pr_free_style_used_draw", "${stickerView.actionBrushStack.hasActions()}")
            analytics.logEvent("v2_event_free_style", bundle)
        } catch (e: Exception) {

        }
        // analytic filter
        try {
            val filters = displayList.filterIsInstance<DefaultBitmapSticker>()
                .map { it.filterProcessor }
            // Only default bitmap stickers are checked, and a filter-name event is sent only when
            // both the filter sample and its name are non-null.
            filters.forEach {
                val logger = FreeStyleAdjustEventLogger
                it.adjustment.forEach(FreeStyleAdjustEventConsumer(logger))
                val filter = it.filterSample
                if (filter != null) {
                    // using filter
                    val name = filter.name
                    if (name != null) {
                        val bundle = Bundle()
                        bundle.putString("v2_pr_free_style_filter_name", name)
                        CollageAnalytics.analytics
                            .logEvent("v2_event_free_style", bundle)
                    }
                }
            }
        } catch (e: Exception) {
        }
        // sticker and text sticker
        try {
            var usingText = false
            var usingPresentText = false

            // usingPresentText stays true once any text sticker reports a template, while every
            // other non-default bitmap sticker sends its own category event, using empty when the
            // sticker info or its category id is null.
            displayList.forEach {
                if (it is TextStickerView) {
                    usingPresentText = usingPresentText || it.data.hasTemplate()
                    usingText = true
                } else if (it is BitmapSticker && it !is DefaultBitmapSticker) {
                    val bundle = Bundle()
                    val stickerId = it.stickerInfo?.categoryId ?: "empty"
                    bundle.putString("v2_pr_free_style_sticker_category_id", "id-$stickerId")
                    analytics.logEvent("v2_event_free_style", bundle)
                }
            }
            // Both summary events are sent once per export after the loop, whether or not any text
            // sticker was found.
            val bundle = Bundle()
            bundle.putString("v2_pr_free_style_used_text_sticker", "$usingText")
            analytics.logEvent("v2_event_free_style", bundle)

            val bundle2 = Bundle()
            bundle2.putString("v2_pr_fr_style_used_present_text_sticker", "$usingPresentText")
            analytics.logEvent("v2_event_free_style", bundle2)
        } catch (e: Exception) {
        }
    }
}
