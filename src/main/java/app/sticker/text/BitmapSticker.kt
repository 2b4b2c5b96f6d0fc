package app.sticker.text

import app.gpu.GpuManager
import sticker.icons.IconDrawable
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import androidx.core.content.ContextCompat
import app.filter.FilterSample
import app.gradient.PaintInfo
import app.gradient.PathInfo
import app.sticker.text.AbstractStickerView.FirebaseStickerInfo
import sticker.actions.AppContext
import util.CommonUtils

open class BitmapSticker @JvmOverloads constructor(
    bitmap: Bitmap,
    var sourcePath: String?,
    private val showOutline: Boolean,
    iconIndex: Int,
    firebaseStickerInfo: FirebaseStickerInfo?,
    private val useLayerAlpha: Boolean = false
) : AbstractStickerView() {
    private var bitmapShader: BitmapShader? = null


    private var mutableBitmap: Bitmap? = null
    var onPrimaryActionListener: ((BitmapSticker) -> Unit)? = null
    var onSecondaryActionListener: ((BitmapSticker) -> Unit)? = null

    private val outlinePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        isAntiAlias = true
        isFilterBitmap = true
    }
    val filterProcessor = GpuManager(AppContext.appContext)
    private val outlinePath = Path()
    private val srcPoints = FloatArray(8)
    private val dstPoints = FloatArray(8)

    fun drawOutline(canvas: Canvas, matrix: Matrix) {
        mapCornerPoints(srcPoints)
        matrix.mapPoints(dstPoints, srcPoints)
        outlinePath.reset()
        outlinePath.moveTo(dstPoints[0], dstPoints[1])
        outlinePath.lineTo(dstPoints[2], dstPoints[3])
        outlinePath.lineTo(dstPoints[6], dstPoints[7])
        outlinePath.lineTo(dstPoints[4], dstPoints[5])
        outlinePath.close()
        canvas.drawPath(outlinePath, outlinePaint)
    }


    fun applyPaintInfo(paint: Paint?, paintInfo: PaintInfo) {
        if (paint == null) {
            return
        }
        paint.isAntiAlias = paintInfo.antiAlias
        paint.alpha = paintInfo.alpha
        paint.isDither = paintInfo.dither
        paint.style = paintInfo.style
        paint.strokeWidth = paintInfo.strokeWidth
        paint.color = paintInfo.color
        paint.strokeJoin = paintInfo.strokeJoin
        paint.strokeCap = paintInfo.strokeCap
        paint.xfermode = paintInfo.xfermode
        paint.shader = if (paintInfo.useShader) bitmapShader else null
    }

    fun applyFilter(filterInfo: FilterSample) {

        // The filter input is always the copy taken on first use, not the current bitmap, so each
        // new filter replaces the last one rather than stacking on it.
        if (mutableBitmap == null) {
            mutableBitmap = bitmap.copy(
                Bitmap.Config.ARGB_8888,
                true
            )
        }
        bitmap = filterProcessor.applyFilter(mutableBitmap!!, filterInfo)
    }

    suspend fun applyFilterAndRefresh(filterInfo: FilterSample) {
        if (mutableBitmap == null) {
            mutableBitmap = bitmap.copy(
                Bitmap.Config.ARGB_8888,
                true
            )
        }
        bitmap = filterProcessor.processFilter(mutableBitmap!!, filterInfo)
        // The shader must be rebuilt from the new bitmap so erase-restore strokes paint filtered
        // pixels.
        refreshEraseShader()
    }

    /**
     * The 1px transparent margin matters with CLAMP tiling. Outside the bitmap the shader repeats
     * an edge pixel, and that pixel is transparent, so restore strokes past the edge paint
     * nothing.
     */
    fun refreshEraseShader() {
        bitmapShader = BitmapShader(
            this.createPaddedBitmap(bitmap),
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        eraseRestorePaint.shader = bitmapShader
    }

    override fun addIcons(context: Context) {
        super.addIcons(context)
        val drawable = ContextCompat.getDrawable(context, 2131231309)
        val eraseIcon = StickerIcon(drawable, 2)
        val iconDrawable = IconDrawable()
        eraseIcon.setIconDrawable(iconDrawable)
        icons.add(eraseIcon)
    }


    private val layerPaint = Paint()

    override fun drawContent(canvas: Canvas) {

        val layerCount: Int
        if (useLayerAlpha) {
            layerCount = canvas.saveLayerAlpha(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), alpha)
        } else {
            layerCount = canvas.save()
        }
        // The transform is applied inside the saved state, so restoreToCount drops it. The outline
        // is drawn after the restore, outside the alpha layer, with the matrix passed in
        // explicitly.
        canvas.concat(currentMatrix)
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
        pathInfos.forEach { pathInfo ->
            val paint = layerPaint
            applyPaintInfo(paint, pathInfo.paintInfo)
            pathInfo.path?.let {  path ->
                if(!path.isEmpty) {
                    canvas.drawPath(path, paint)
                }
            }
        }

        if (!erasePath.isEmpty) {
            canvas.drawPath(erasePath, eraseRestorePaint)
        }
        drawBorder(canvas, currentMatrix)
        canvas.restoreToCount(layerCount)
        if (showOutline && outlinePaint.strokeWidth > 0f) {
            drawOutline(canvas, currentMatrix)
        }
    }

    private val historyList = ArrayList<PathInfo>()

    var bitmap: Bitmap = bitmap

    override fun getHeight(): Int {
        // A recycled bitmap reports a size of 0.
        return if (bitmap.isRecycled) return 0 else bitmap.height
    }

    override fun getWidth(): Int {
        return if (bitmap.isRecycled) return 0 else bitmap.width
    }

    private val pathInfos = ArrayList<PathInfo>()
    private var alpha = 255
    var currentPath: String? = sourcePath ?: ""



    private var eraseWidthRatio = 0.2f

    var eraseEnabled = true

    private val eraseRestorePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        isDither = true
        // 0.2 * 100 gives a 20px stroke.
        strokeWidth = eraseWidthRatio * 100
    }

    private val bitmapPaint = Paint().apply {
        this.isAntiAlias = true
        this.isFilterBitmap = true
    }

    init {
        this.sourcePath = sourcePath ?: ""
        this.iconIndex = iconIndex
        refreshEraseShader()
        this.stickerInfo = firebaseStickerInfo
    }

    // Copies the bitmap onto a transparent canvas with a 1px border on every side
    fun createPaddedBitmap(bitmap: Bitmap): Bitmap {
        // Example: a 100x80 bitmap becomes 102x82, with the source drawn at (1,1).
        val p: Int = 1
        val paddedBitmap: Bitmap =
            Bitmap.createBitmap(bitmap.width + 2 * p, bitmap.height + 2 * p, bitmap.config!!)
        val canvas = Canvas(paddedBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        val left = p.toFloat()
        val top = p.toFloat()
        canvas.drawBitmap(bitmap, left, top, bitmapPaint)
        return paddedBitmap
    }

    private val erasePath = Path()

    private val tempPoint = PointF()


    fun replaceBitmap(newBitmap: Bitmap, path: String) {
        currentPath = path
        sourcePath = path
        // Clearing the copy makes the next filter copy newBitmap rather than the old image.
        this.mutableBitmap = null
        this.bitmap = newBitmap
        pathInfos.clear()
        historyList.clear()
        this.filterProcessor.reset()
        this.refreshEraseShader()
        // Only a DefaultBitmapSticker passes this cast. Any other subclass throws
        // ClassCastException here.
        CommonUtils.launchOnMain(
            BitmapStickerRedrawCallback(this as DefaultBitmapSticker)
        )
    }

    suspend fun cropBitmap(newPath: String, newBitmap: Bitmap) {
        sourcePath = newPath
        this.bitmap = newBitmap
        mutableBitmap = null
        this.pathInfos.clear()
        historyList.clear()
        val defaultFilter = filterProcessor.defaultFilterInfo
        this.applyFilterAndRefresh(defaultFilter)
        CommonUtils.launchOnMain {
            invalidateView()
        }
    }


    companion object

    fun drawBitmapPreview(canvas: Canvas, baseSize: Int, bitmap: Bitmap,  onScaleSize: (Float) -> Unit) {
        val layerCount: Int
        if (useLayerAlpha) {
            layerCount = canvas.saveLayerAlpha(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), alpha)
        } else {
            layerCount = canvas.save()
        }
        // changeScale1 maps preview pixels to sticker-bitmap pixels; a 1000-wide sticker with a
        // 500-wide preview gives 2. changeScale2 maps baseSize to the canvas; a 540 canvas with a
        // baseSize of 1080 gives 0.5.
        val changeScale1 = this@BitmapSticker.bitmap.width.toFloat() / bitmap.width
        val changeScale2 = canvas.width.toFloat() / baseSize
        val matrix = Matrix()
        matrix.reset()
        matrix.postScale(changeScale1, changeScale1)
        matrix.postConcat(currentMatrix)
        matrix.postScale(changeScale2, changeScale2)
        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
        val paintBitmapShader = BitmapShader(
            this.createPaddedBitmap(bitmap),
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        // The shader shares the bitmap's matrix, so restore strokes sample the preview where it is
        // drawn.
        paintBitmapShader.setLocalMatrix(matrix)
        // Paths are already in sticker-bitmap coordinates, so they skip changeScale1.
        val matrix21 = Matrix()
        matrix21.postConcat(currentMatrix)
        matrix21.postScale(changeScale2, changeScale2)
        pathInfos.forEach { pathInfo ->
            val paint = layerPaint
            this.applyPaintInfo(paint, pathInfo.paintInfo)
            paint.shader = paintBitmapShader
            // Stored stroke widths are in sticker space and are scaled to output size here.
            paint.strokeWidth *= getMatrixScale(currentMatrix) * changeScale2
            pathInfo.path?.let {  path ->
                if(!path.isEmpty) {
                    val transformPath = Path(path)
                    transformPath.transform(matrix21)
                    canvas.drawPath(transformPath, paint)
                }
            }
        }
        val scaleX = bitmap.width.toFloat()
        onScaleSize.invoke(scaleX * CommonUtils.getRealScale(matrix))
        canvas.restoreToCount(layerCount)
        if (showOutline) {
            if(outlinePaint.strokeWidth > 0f) {
                // The width is scaled only for this draw and then restored for on-screen drawing.
                outlinePaint.strokeWidth *= changeScale2
                drawOutline(canvas, matrix21)
                outlinePaint.strokeWidth /= changeScale2
            }

        }
        // The bitmap argument is recycled, so callers must not use it afterwards.
        bitmap.recycle()
    }
}
