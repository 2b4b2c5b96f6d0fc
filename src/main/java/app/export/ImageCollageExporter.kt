/*
 * Renders a collage into a new ARGB bitmap whose width is targetWidth, then stores it as a file.
 * The layers go on in a fixed order: mirror pieces, the mirror overlay bitmap, stickers, brush
 * strokes and finally the frame picture. Each layer draws over the ones before it. The step total
 * is tallied up front, and the progress objects all share one counter and that total, so
 * percentages run across every layer. After storing, the result is reported as success once at
 * least 1500 ms have passed, and then analytics are logged.
 */
package app.export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.Size
import app.brush.BrushView
import app.image.BitmapUtils
import app.mirror.MirrorProgressHandler
import app.mirror2.MirrorPieces
import app.mirror2.MirrorRenderer
import app.sticker.text.AbstractStickerView
import app.util3.NetworkError
import app.util3.StoragePaths2
import app.util3.TimestampCache
import app.util3.realScaleX
import app.util3.translateX
import app.util3.translateY
import app.util3.resetTranslation
import com.valdaza.minebex.CollageAnalytics
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ImageProvider
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import minebex.editor.ConfigFrameInfo
import unnamed.ViewUtils

class ImageCollageExporter : BaseExportSupport() {

    suspend fun exportBitmap(
        requestId: Long,
        saveTransparent: Boolean,
        sourceSize: Size,
        targetWidth: Float,
        configFrame: ConfigFrameInfo,
        stickers: List<AbstractStickerView>,
        brushView: BrushView,
        mirrorPieces: MirrorPieces,
        progressHandler: MirrorProgressHandler,
        overlay: Bitmap
    ) {
        val startTime: Long = System.currentTimeMillis()
        // Stored on the base class before any of its drawing helpers run below.
        this.canvasSize = sourceSize
        // Reports 0% first, before any drawing starts.
        progressHandler.invoke(ResourceData.loading(null, 0, requestId))
        val counter: Ref.IntRef = Ref.IntRef()
        val totalCount: Ref.IntRef = Ref.IntRef()
        // One step per mirror piece and per sticker, one for the frame picture if it exists, and
        // one if the brush has actions; these must match the ticks made later.
        totalCount.element = mirrorPieces.mirrorPieces.size
        totalCount.element += stickers.size
        if ((if (configFrame.pictureHolder.picture != null) 1 else 0) != 0) {
            totalCount.element += 1
        }
        if ((if (brushView.actionBrushStack.hasActions()) 1 else 0) != 0) {
            totalCount.element += 1
        }
        // Paired with clearEntry under the same key once the file is stored.
        TimestampCache.markTime("exportCollage")
        val widthScale: Float = sourceSize.width.toFloat()
        // Everything is scaled by this ratio; a 1080x1350 source exported at 2160 gives 2.0, so
        // the bitmap is 2160x2700.
        val scaleRatio: Float = targetWidth / widthScale
        val scaledHeight: Float = sourceSize.height * scaleRatio
        val finalWidth: Int = (widthScale * scaleRatio).toInt()
        val finalHeight: Int = scaledHeight.toInt()
        val bitmap: Bitmap = Bitmap.createBitmap(
            finalWidth,
            finalHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas: Canvas = Canvas(bitmap)
        if (!saveTransparent) {
            // -1 is opaque white, used as the background when transparency is not kept, since JPEG
            // has no alpha.
            canvas.drawColor(-1)
        }

        // Built on the same counter and total as the reporters below, so piece ticks and later
        // layer ticks add up toward totalCount.
        val progressCallback: Function0<Unit> = ProgressCallback(
            counter,
            progressHandler,
            totalCount,
            requestId
        )

        val pieceList: List<MirrorRenderer> = mirrorPieces.mirrorPieces
        // Requires at least one piece whose bitmap is non-null; an empty list or a null bitmap
        // throws here.
        val firstPiece: MirrorRenderer = pieceList[0]
        val firstBitmap: Bitmap = firstPiece.bitmap!!
        // Cap the decode size according to the device memory (in MB)
        val freeMemMb: Float =
            ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1048576.0f
        val maxSmallDim: Float
        // Total memory in MB picks the cap; a 3072 MB device falls in the 2000-4000 band and gets
        // 2090.
        if (freeMemMb <= 512.0f) {
            maxSmallDim = 720f
        } else if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1048576.0f <= 1000.0f) {
            maxSmallDim = 1080f
        } else if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1048576.0f <= 2000.0f) {
            maxSmallDim = 1440f
        } else if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1048576.0f <= 4000.0f) {
            maxSmallDim = 2090f
        } else {
            maxSmallDim = 4090f
        }
        val scaledPieceWidth: Float =
            firstBitmap.width * firstPiece.matrix.realScaleX * scaleRatio
        // A piece side of 1800 under a 1440 cap is cut to 1440.
        val decodeWidth: Int = scaledPieceWidth.coerceAtMost(maxSmallDim).toInt()
        val scaledPieceHeight: Float =
            firstBitmap.height * firstPiece.matrix.realScaleX * scaleRatio
        val decodeHeight: Int = scaledPieceHeight.coerceAtMost(maxSmallDim).toInt()
        // The smaller capped side is requested, e.g. 1440x1200 asks for 1200.
        val decodeSize: Int = Math.min(decodeWidth, decodeHeight)
        val largeBitmap: Bitmap? =
            BitmapUtils.decodeFile2(mirrorPieces.imagePath, decodeSize, true)
        // If decoding returns null, no piece is drawn and their steps are never ticked, so
        // progress stays short of the full total.
        if (largeBitmap != null) {
            val firstBmpWidth: Int = firstBitmap.width
            val firstBmpHeight: Int = firstBitmap.height
            val largeWidth: Int = largeBitmap.width
            // Ratio of the first piece's bitmap width to the decoded width: 540 over 1080 gives
            // 0.5. With renderer scale 2 and scaleRatio 1.5, totalScale is then 1.5.
            val largeScaleFactor: Float =
                firstBitmap.width.toFloat() / largeBitmap.width.toFloat()
            val effect = mirrorPieces.info
            // The filter is applied once, and every piece draws from the same result.
            val imageBitmap: Bitmap =
                if (effect != null) {
                    effect.applyFilter(largeBitmap, false)
                } else {
                    largeBitmap
                }
            // Each piece draws the same image through its own matrix, clipped to its own area.
            for (renderer in pieceList) {
                val matrix = Matrix()
                var error: Exception? = null
                try {
                    val totalScale = renderer.scale * largeScaleFactor * scaleRatio
                    matrix.postScale(totalScale, totalScale)
                    val flipX =
                        if (renderer.flipX == -1.0f) -1.0f else 1.0f
                    val flipY =
                        if (renderer.flipY == -1.0f) -1.0f else 1.0f
                    matrix.postScale(flipX, flipY)
                    matrix.resetTranslation()
                } catch (e: Exception) {
                    error = e
                }
                if (error == null) {
                    val rendererMatrix = renderer.matrix
                    try {
                        // Translation is scaled by scaleRatio so a piece offset of 100 in source
                        // units lands at 200 in a 2.0 export.
                        matrix.postTranslate(
                            rendererMatrix.translateX * scaleRatio,
                            rendererMatrix.translateY * scaleRatio
                        )
                        // The path is copied so the scaling below leaves the renderer's own area
                        // untouched.
                        val area = Path(renderer.area.scaledPath)
                        val scaleMatrix = Matrix()
                        scaleMatrix.postScale(scaleRatio, scaleRatio)
                        area.transform(scaleMatrix)
                        // Save and restore keep each piece's clip from limiting later drawing.
                        canvas.save()
                        canvas.clipPath(area)
                        canvas.drawBitmap(imageBitmap, matrix, null as Paint?)
                        canvas.restore()
                        progressCallback.invoke()
                    } catch (e: Exception) {
                        error = e
                    }
                }
                // A failed piece still ticks progress, so the count stays in step with the total.
                if (error != null) {
                    error.message
                    progressCallback.invoke()
                }
            }
            // Freed after the loop, since no later step draws from it.
            imageBitmap.recycle()
        }

        val mirrorBitmap: Bitmap? = mirrorPieces.bitmap
        if (mirrorBitmap != null) {
            // The overlay is stretched to the canvas width, e.g. 1080 wide onto 2160 gives scale
            // 2.0, with filtering to smooth the upscale.
            val mirrorScale: Float = canvas.width.toFloat() / mirrorBitmap.width.toFloat()
            val mirrorMatrix: Matrix = Matrix()
            mirrorMatrix.setScale(mirrorScale, mirrorScale)
            mirrorMatrix.resetTranslation()
            val mirrorPaint: Paint = Paint()
            mirrorPaint.setFilterBitmap(true)
            mirrorPaint.setAntiAlias(true)
            canvas.drawBitmap(mirrorBitmap, mirrorMatrix, mirrorPaint)
        }

        // Shares the counter and total, so any step it reports continues from the piece count.
        val progressCounter: ExportProgressCounter = ExportProgressCounter(
            counter,
            progressHandler,
            totalCount,
            requestId
        )
        // Given the frame state so sticker size values go to the edit or collage analytics
        // according to isEditing.
        val sizeListener: SliderValueListener =
            SliderValueListener(configFrame)
        this.drawStickers(
            stickers,
            canvas,
            progressCounter,
            sizeListener
        )

        val brushProgressNotifier: ExportProgressNotifier =
            ExportProgressNotifier(
                counter,
                progressHandler,
                totalCount,
                requestId
            )
        this.drawBrushStroke(
            overlay,
            scaleRatio,
            brushView,
            canvas,
            brushProgressNotifier
        )

        val pictureHolder = configFrame.pictureHolder
        val pic1 = pictureHolder.picture
        // Drawn only when a picture exists, matching the extra step added to the total earlier.
        if (pic1 != null) {
            val progressReporter: ExportProgressReporter = ExportProgressReporter(
                counter,
                progressHandler,
                totalCount,
                requestId
            )
            // Given the output width and scaled height so the picture fits the full export size.
            this.drawPositionedImages(
                pic1,
                targetWidth,
                scaledHeight,
                canvas,
                progressReporter
            )
        }

        val appContext: Context = MyApplication.appContext
        // The pair holds the directory first and the file name second.
        val pathPair = StoragePaths2.newTempPair()
        val fileName: String = pathPair.second
        val dirPath: String = pathPair.first
        val imageProvider: ImageProvider = ImageProvider.getInstance()
        val format: Bitmap.CompressFormat =
            if (saveTransparent) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val storedPath: NetworkError = imageProvider.storeBitmap(
            appContext,
            fileName,
            dirPath,
            bitmap,
            format
        )
        val elapsedTime: Long = System.currentTimeMillis() - startTime

        TimestampCache.clearEntry("exportCollage")

        // Let the whole export take at least 1500 ms
        val extraDelay: Long = 1500 - elapsedTime
        // An export that took 400 ms waits another 1100 ms; one that took 2000 ms does not wait.
        if (extraDelay > 0) {
            delay(extraDelay)
        }
        // Success is sent only after storing and the minimum wait.
        progressHandler.invoke(ResourceData.success(storedPath, requestId))

        // Analytics run after the success report, split by whether an existing frame is being
        // edited.
        if (configFrame.isEditing) {
            CollageAnalytics.logEditEvent(configFrame, targetWidth, brushView)
            CollageAnalytics.logEditStickers(stickers)
        } else {
            CollageAnalytics.logCollageEvent(configFrame, targetWidth, brushView)
            CollageAnalytics.logCollageStickers(stickers)
        }
    }
}
