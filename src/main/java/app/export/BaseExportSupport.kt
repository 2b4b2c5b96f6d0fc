/*
 * Renders the layers of a collage onto an export canvas, with one method each for the background,
 * the brush strokes, the positioned part images and the stickers. Most methods decode their
 * bitmaps at a size picked for the export, place them with a Matrix, and recycle what they decoded
 * right after drawing. Progress is reported through the onStartNewTask callback, mostly once per
 * finished layer or sticker, so a caller can count steps against a total. The shared paint and
 * canvasSize are read by several methods, and centerCropMatrix serves both the photo background
 * and the large pattern background.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.Size
import app.background3.BackgroundInfo
import app.background3.ColorModel
import app.editor.model.BrushStackProvider
import app.editor.model.StorageSource
import app.image.BitmapUtils
import app.picture.model.PictureUi
import app.sticker.text.AbstractStickerView
import app.sticker.text.BitmapSticker
import app.sticker.text.DefaultBitmapSticker
import app.stream.sink.HashUtils
import app.util3.StoragePaths
import app.util3.StoragePaths2
import app.util3.TimestampCache
import app.util3.realScaleX
import app.util3.resetTranslation
import com.valdaza.minebex.MyApplication
import java.io.File
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min
import unnamed.ViewUtils

// Shared drawing steps used when rendering a collage onto an export canvas.
abstract class BaseExportSupport {

    /**
     * Used by the photo, gradient, cropped-pattern, brush and part-image draws; bitmap filtering
     * smooths them when a Matrix scales them.
     */
    val paint = Paint().apply {
        this.isAntiAlias = true
        this.isFilterBitmap = true
    }

    /**
     * The size stickers were laid out at. drawStickers divides the export canvas width by its
     * width, so with the 1x1 default a 1080-wide canvas would scale stickers by 1080. It must be
     * set before stickers are drawn.
     */
    var canvasSize = Size(1, 1)

    /**
     * Draws at most one kind of background, tested in the order color, photo, gradient, pattern.
     * Only the first non-null kind is used. With no background at all it returns before reporting
     * progress. Otherwise it reports one step at the end, even when a transparent color or a
     * failed pattern decode drew nothing.
     */
    fun drawBackground(
        backgroundInfo: BackgroundInfo, canvas: Canvas, targetSize: Float, canvasWidth: Int, canvasHeight: Int,
        canvasInitSize: Int, onStartNewTask: () -> Unit,
    ) {
        if (!backgroundInfo.hasAnyBackground()) {
            return
        }
        TimestampCache.markTime(null)
        if (backgroundInfo.backgroundColor != null) {
            // A transparent color draws nothing and leaves whatever the canvas already holds.
            if (backgroundInfo.backgroundColor!!.modelType != ColorModel.ColorType.TRANSPARENT) {
                val backgroundPaint = Paint()
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                backgroundPaint.color = Color.parseColor(backgroundInfo.backgroundColor!!.primaryHex)
                canvas.drawPaint(backgroundPaint)
            }
        } else if (backgroundInfo.backgroundPhoto != null) {
            val ps = backgroundInfo.backgroundPhoto!!
            // Assets decode from the bundled path, internet pictures from the download folder plus
            // file name, and anything else from originImageUrl as a file path, all at targetSize.
            val bPhoto = when (ps.typeResource) {
                StorageSource.ASSETS -> BitmapUtils.decodeAsset(ps.originImageUrl, targetSize.toInt(), 4)
                StorageSource.INTERNET -> BitmapUtils.decodeFile2(StoragePaths2.getPicturePathPair(ps.typePicture, ps.originImageUrl).run { this.first + File.separator + this.second }, targetSize.toInt(), true)
                else -> BitmapUtils.decodeFile2(ps.originImageUrl, targetSize.toInt(), true)
            }!!
            // The blurred bitmap is the one that gets center-cropped and then recycled.
            val bitmapMapped = BitmapUtils.blurBitmap(bPhoto, backgroundInfo.blur)!!
            val matrix = centerCropMatrix(bitmapMapped, canvasWidth, canvasHeight)
            canvas.drawBitmap(bitmapMapped, matrix, paint)
            bitmapMapped.recycle()
        } else if (backgroundInfo.backgroundGradient != null) {
            val gradient = backgroundInfo.backgroundGradient!!
            val startColor = gradient.startColor
            val endColor = gradient.endColor
            // The gradient is rendered into a bitmap the size of the canvas; coerceAtLeast(1)
            // keeps createBitmap from getting a zero width or height, which it rejects.
            val tempBackgroundBitmap = Bitmap.createBitmap(
                canvasWidth.coerceAtLeast(1), canvasHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
            )
            // The gradient runs vertically, with startColor at the top edge and endColor at the
            // bottom, clamped beyond them.
            val backgroundGradient = LinearGradient(
                0f, 0f, 0f, tempBackgroundBitmap.height.toFloat(), startColor, endColor,
                Shader.TileMode.CLAMP
            )
            val tempCanvas = Canvas(tempBackgroundBitmap)
            val tempBackgroundPaint = Paint()
            tempBackgroundPaint.isAntiAlias = true
            tempBackgroundPaint.isFilterBitmap = true
            tempBackgroundPaint.shader = backgroundGradient
            tempBackgroundPaint.isDither = true
            tempCanvas.drawPaint(tempBackgroundPaint)
            tempBackgroundPaint.reset()
            canvas.drawBitmap(tempBackgroundBitmap, Matrix(), paint)
            tempBackgroundBitmap.recycle()
        } else if (backgroundInfo.backgroundPatternModel != null) {
            val bgBmMatrix: Bitmap?
            val sizeImage: Size?
            val pm = backgroundInfo.backgroundPatternModel!!
            // Asset patterns never get a size, so they always take the center-crop branch below
            // and are never tiled.
            if (pm.typeResource == StorageSource.ASSETS) {
                val bm = BitmapUtils.decodeAsset(
                    relativePath = pm.originImageUrl,
                    dstSize = targetSize.toInt(),
                    widthDecreaseFactor = 4
                )
                bgBmMatrix = bm
                sizeImage = null
            } else {
                val pathPictureInternet = StoragePaths2.getPicturePathPair(pm.typePicture, pm.originImageUrl)
                val file = pathPictureInternet.first + File.separator + pathPictureInternet.second
                // This is the fallback location, the category background folder plus the pattern
                // name, used when the downloaded picture path yields nothing.
                val filePath2 =
                    StoragePaths.getBackgroundPath(backgroundInfo.categoryBgId) + File.separator + backgroundInfo.backgroundPatternModel!!.name
                // A read width of 1 or less counts as no file, so filePath2 is read instead; for
                // example, width 0 from the first path falls through.
                sizeImage = BitmapUtils.readFileSize(file).let { if (it.width > 1) it else null }
                    ?: BitmapUtils.readFileSize(filePath2).let { if (it.width > 1) it else null }
                bgBmMatrix = BitmapUtils.decodeFile2(file, targetSize.toInt(), true) ?: BitmapUtils.decodeFile2(filePath2, targetSize.toInt(), true)
            }
            // Small pattern images are tiled over the canvas, larger ones are center-cropped.
            if (sizeImage != null && sizeImage.width < 250 && bgBmMatrix != null) {
                val bitmapShader = BitmapShader(bgBmMatrix, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                // Tiles are scaled by the export's enlargement over the initial canvas: targetSize
                // 2160 over canvasInitSize 1080 gives 2, so a 200-pixel tile covers 400 pixels.
                val scale = targetSize / canvasInitSize
                val matrixBitmapFixedMapped = Matrix().apply {
                    this.postScale(scale, scale)
                    resetTranslation()
                }
                bitmapShader.setLocalMatrix(matrixBitmapFixedMapped)
                // The path is the full canvas rectangle, so the repeating shader fills every
                // pixel.
                val patternPath = Path()
                patternPath.moveTo(0f, 0f)
                patternPath.lineTo(canvasWidth.toFloat(), 0f)
                patternPath.lineTo(canvasWidth.toFloat(), canvasHeight.toFloat())
                patternPath.lineTo(0f, canvasHeight.toFloat())
                patternPath.close()
                val paintBackground = Paint()
                paintBackground.isAntiAlias = true
                paintBackground.shader = bitmapShader
                paintBackground.color = Color.WHITE
                paintBackground.style = Paint.Style.FILL
                canvas.drawPath(patternPath, paintBackground)
                bgBmMatrix.recycle()
            } else {
                // A null decode skips drawing, but progress is still reported below.
                if (bgBmMatrix != null) {
                    canvas.drawBitmap(
                        bgBmMatrix,
                        centerCropMatrix(bgBmMatrix, canvasWidth, canvasHeight),
                        paint
                    )
                    bgBmMatrix.recycle()
                }
            }
        }
        TimestampCache.clearEntry(null)
        onStartNewTask()
    }

    /**
     * Draws each sticker from its sourcePath at width 512 and reports one step per sticker, even
     * when decoding returned null and nothing was drawn. onEndTask and canvasSize.width are passed
     * on to drawBitmapPreview.
     */
    suspend fun drawStickerBitmaps(
        stickers: ArrayList<BitmapSticker>,
        canvas: Canvas,
        onStartNewTask: () -> Unit,
        onEndTask: (Float) -> Unit,
    ) {
        for (stickerView in stickers) {
            var loBitmap: Bitmap? = null
            // A null sourcePath becomes an empty string, which matches no category marker and so
            // is read as a file.
            var path: String = stickerView.sourcePath ?: ""
            // Paths inside sticker/category0, 1 or 2 load as assets or SVG, and any other path is
            // read as a file.
            val isStickerFromLocal = !path.contains("sticker/category2") && !path.contains("sticker/category1") && !path.contains("sticker/category0")
            if (isStickerFromLocal) {
                loBitmap = BitmapUtils.decodeFile2(pathName = path, reqWidth = 512)
            } else {
                // Bundled stickers ending in svg are rasterized at 512, and the others decode as
                // assets.
                loBitmap = if (path.endsWith("svg")) {
                    BitmapUtils.loadSvgBitmap(pathIc = path, size = 512)
                } else {
                    BitmapUtils.decodeAsset(relativePath = path, dstSize = 512, widthDecreaseFactor = 4)
                }
            }
            if (loBitmap != null) {
                stickerView.drawBitmapPreview(canvas, this.canvasSize.width, loBitmap, onEndTask)
                loBitmap.recycle()
            }
            onStartNewTask()
        }
    }

    /**
     * Draws the brush layer over the canvas, scaled about the top-left corner, so brush pixel (x,
     * y) lands at (x*scale, y*scale).
     */
    fun drawBrushStroke(
        bitmapBrush: Bitmap?,
        scale: Float,
        brushInfo: BrushStackProvider,
        canvas: Canvas,
        onStartNewTask: () -> Unit,
    ) {
        // Draws only when the action stack has strokes, the same test that counts this step in the
        // export's total. Otherwise nothing is drawn and no progress is reported.
        if (brushInfo.actionBrushStack.hasActions()) {
            val allMask = Matrix().apply {
                this.postScale(scale, scale, 0f, 0f)
            }
            // bitmapBrush must be non-null whenever the stack has strokes.
            canvas.drawBitmap(bitmapBrush!!, allMask, paint)
            onStartNewTask()
        }
    }

    /**
     * Draws the picture's part images, each scaled to the share of the canvas it had in its parent
     * and pinned to the corner its position names. One step is reported after all the parts, not
     * one per part.
     */
    fun drawPositionedImages(
        picture: PictureUi,
        canvasWidth: Float,
        canvasHeight: Float,
        canvas: Canvas,
        onStartNewTask: () -> Unit,
    ) {
        // Assets take their parts from listPartImages; other sources read theirs from the downloaded files.
        val listJsonModels = if (picture.typeResource == StorageSource.ASSETS) picture.getPartImages() else picture.loadPartImages()
        listJsonModels.forEachIndexed { _, item ->
            val size: Size = if (picture.typeResource == StorageSource.ASSETS) BitmapUtils.readAssetSize(item.getImageUrl())
            else BitmapUtils.readFileSize(item.getImageUrl())
            val bitmap: Bitmap? = if (picture.typeResource == StorageSource.ASSETS) {
                BitmapUtils.decodeAsset(
                    relativePath = item.getImageUrl(),
                    dstSize = if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory.toFloat() / 1048576 <= 512) 200
                    else if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory.toFloat() / 1048576 <= 1000) 400
                    else 512,
                    widthDecreaseFactor = 4
                )
            } else {
                BitmapUtils.decodeFile2(
                    pathName = item.getImageUrl(),
                    reqWidth = if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory.toFloat() / 1048576 <= 512) 200
                    else if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory.toFloat() / 1048576 <= 1000) 400
                    else 512
                )
            }
            // scaleX and widthRatio reduce to size.width / parentWidth, the part's fraction of its
            // parent. For example, an original 300 wide in a 1000-wide parent, on a 2000-wide
            // canvas with a 150-wide decode, gives widthRatio 0.3, widthScale 2000*0.3/150 = 4,
            // and a drawn width of 600.
            val scaleX = item.getParentWidth().toFloat() / size.width
            val widthRatio = bitmap!!.width / (scaleX * bitmap.width)
            val scaleY = item.getParentHeight().toFloat() / size.height
            val heightRatio = bitmap.height / (scaleY * bitmap.height)
            val widthScale = canvasWidth * widthRatio / bitmap.width
            val heightScale = heightRatio * canvasHeight / bitmap.height
            // Taking the smaller scale keeps the aspect ratio while fitting both fractions.
            val scale = widthScale.coerceAtMost(heightScale)
            val matrix = Matrix()
            val widthImage = bitmap.width * scale
            val heightImage = bitmap.height * scale
            matrix.postScale(scale, scale)
            // LEFT_TOP and any position not listed leave the image at the origin.
            when (item.getPosition()) {
                "POSITION_RIGHT_BOTTOM" -> matrix.postTranslate(canvasWidth - widthImage, canvasHeight - heightImage)
                "POSITION_LEFT_TOP" -> {}
                "POSITION_RIGHT_TOP" -> matrix.postTranslate(canvasWidth - widthImage, 0f)
                "POSITION_LEFT_BOTTOM" -> matrix.postTranslate(0f, canvasHeight - heightImage)
            }
            canvas.drawBitmap(bitmap, matrix, paint)
            bitmap.recycle()
        }
        onStartNewTask()
    }

    /**
     * Draws stickers and text in list order, so later items cover earlier ones. Bitmap stickers
     * report one step each, while other views draw themselves through drawContent and report
     * nothing.
     */
    suspend fun drawStickers(
        stickerAndTextObjects: List<AbstractStickerView>,
        canvas: Canvas,
        onStartNewTask: () -> Unit,
        onEndTask: (Float) -> Unit,
    ) {
        for (item in stickerAndTextObjects) {
            when (item) {
                is DefaultBitmapSticker -> {
                    val bitmap = item.bitmap
                    val bitmapWidth = bitmap.width
                    val stickerWidth = bitmapWidth * item.currentMatrix.realScaleX
                    val scaleRatio = canvas.width.toFloat() / this.canvasSize.width
                    // This is the width the sticker takes on the export canvas: a 400-pixel bitmap
                    // at realScaleX 1.5 is 600 in the layout, and times 2160/1080 that gives 1200.
                    val realStickerWidth = stickerWidth * scaleRatio
                    // The memory cap is 720, 1080, 1440, 2090 or 4090 for readings at or below
                    // 512, 1000, 2000 and 4000, or above 4000. The decode uses the smaller of the
                    // cap and the on-canvas width, so the 1200 example decodes at 1080 when the
                    // reading is at most 1000.
                    val sizeDesiredFinal = if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory.toFloat() / 1048576 <= 512) 720
                    else if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory.toFloat() / 1048576 <= 1000) 1080
                    else if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory.toFloat() / 1048576 <= 2000) 1440
                    else if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory.toFloat() / 1048576 <= 4000) 2090
                    else 4090
                    var bitmapDecodedSticker = BitmapUtils.decodeFile2(item.sourcePath ?: "", min(sizeDesiredFinal.toFloat(), realStickerWidth).toInt())
                    val filter = item.filterProcessor.getFilter()
                    if (filter != null && bitmapDecodedSticker != null) {
                        // The filter's result replaces the fresh decode and is the bitmap recycled
                        // after drawing.
                        bitmapDecodedSticker = filter.applyFilter(bitmapDecodedSticker, true)
                    }
                    if (bitmapDecodedSticker != null) {
                        // Progress for each sticker comes from onStartNewTask, so the preview's
                        // Float callback is the no-op.
                        item.drawBitmapPreview(canvas, this.canvasSize.width, bitmapDecodedSticker, NoOpFloatListener.NOOP)
                        bitmapDecodedSticker.recycle()
                    }
                    onStartNewTask()
                }
                is BitmapSticker -> {
                    // The sticker is wrapped in a one-item list to reuse drawStickerBitmaps, which
                    // reports this sticker's step itself.
                    val arrayStickerInternet = ArrayList<BitmapSticker>()
                    arrayStickerInternet.add(item)
                    drawStickerBitmaps(arrayStickerInternet, canvas, onStartNewTask, onEndTask)
                }
                else -> {
                    val scaleRatio = canvas.width.toFloat() / this.canvasSize.width
                    // The canvas is saved and scaled from layout size to export size around
                    // drawContent, and restore undoes the scale before the next item.
                    item.drawContent(canvas.apply { this.save();this.scale(scaleRatio, scaleRatio) })
                    canvas.restore()
                }
            }
        }
    }

    companion object {

        /**
         * Scales bm to cover the whole view and centers it horizontally. The larger ratio wins, so
         * one side fits and the other overflows. For example, 500x1000 into 1000x1000 gives sc =
         * max(2, 1) = 2, a 1000x2000 result and offsetX 0, while the vertical offset comes from
         * HashUtils.centerYOffset.
         */
        @JvmStatic
        fun centerCropMatrix(bm: Bitmap, widthView: Int, heightView: Int): Matrix {
            val sc = max((widthView.toFloat() / bm.width), heightView.toFloat() / bm.height)
            return Matrix().apply {
                this.postScale(sc, sc)
                resetTranslation()
                val offsetX = (widthView - bm.width * sc) / 2
                this.postTranslate(offsetX, HashUtils.centerYOffset(bm.height, sc, heightView.toFloat(), 2f))
            }
        }
    }

}
