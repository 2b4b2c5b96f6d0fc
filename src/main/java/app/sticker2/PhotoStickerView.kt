/*
 * A movable photo sticker view that draws one bitmap through a transform matrix (mMatrixBg) and
 * supports filters, flips, rotations and placement from saved layout data. Two bitmaps are shared
 * by most methods: mBitmapContent is what gets drawn and mBitmapOriginContent is the source that
 * filters and previews render from; flips replace both and recycle the old ones. Placement methods
 * (constructor, resetMatrix, onLayoutChanged, both setLocation overloads, flipOrRotate) only
 * rewrite mMatrixBg and invalidate. onDraw maps the bitmap's corners through the matrix, draws the
 * outline and icons when in edit, and stores the outline in region, which onTouchEvent hands to
 * stickerTouchEvent for hit testing.
 */
package app.sticker2

import app.gpu.GpuManager
import app.editor.model.BitmapSource
import app.editor.model.PhotoStickerData
import app.editor.model.StrokeLayer
import app.filter.FilterSample
import app.image.BitmapUtils
import geometry.InsetsF
import app.location.LocationInfo
import app.sticker.AnchorPosition
import app.sticker.StickerOutline
import app.sticker.StickerType
import app.sticker.StickerUtils
import app.sticker.StickerView2
import app.stream.sink.HashUtils
import app.util3.TimestampCache
import app.util3.realScaleX
import app.util3.getTargetWidth
import app.util3.translateX
import app.util3.translateY
import app.util3.launchMain
import app.util3.resetTranslation
import android.content.Context
import com.valdaza.minebex.R
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.util.Size
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import ui.fliprotate.FlipRotateType
import java.lang.ref.WeakReference
import kotlin.math.atan2
import kotlin.math.min

class PhotoStickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StickerView2(context, attrs, defStyleAttr), BitmapSource, StrokeLayer {
    override var stickerType : StickerType = StickerType.PHOTO_STICKER
    override var mInEdit = false
    private var gpuManager: GpuManager = GpuManager(context)
    /**
     * Set by bindData and by flips; FLIP_VERTICAL toggles this flag, and it is passed to
     * BitmapUtils.flipBitmap as its third argument.
     */
    var flippedHorizontal = false
    var flippedVertical: Boolean = false
    /**
     * Maps bitmap pixels into view coordinates; it is used for drawing, hit testing and rotation,
     * and some methods replace it instead of changing it in place.
     */
    var mMatrixBg: Matrix = Matrix()
    lateinit var mBitmapContent: Bitmap
    /**
     * A separate mutable copy of the content, so filters can render from it and flips can recycle
     * it and the content independently.
     */
    private lateinit var mBitmapOriginContent: Bitmap
    /**
     * Invoked from onCopy, so it fires when the copy icon is used, not on a tap gesture.
     */
    var onSingleTap: ((StickerView2)->Unit)? = null
    /**
     * Invoked from onFlip, so it fires when the flip icon is used.
     */
    var onDoubleTap: ((StickerView2)->Unit)? = null
    var index = 0
    var mWidth = 0
    var mHeight = 0
    /**
     * One third of the screen width in pixels by default; the full constructor overrides it, and
     * it sets the sticker's initial on-screen width.
     */
    var DEFAULT_WIDTH: Int = (context.resources.displayMetrics.widthPixels / 3)
    private var pathImage: String? = null
    private var originPath: String? = null
    override fun getPathImage(): String? = pathImage
    override fun getOriginPath(): String? = originPath
    var prevPoint = PointF()

    constructor(
        context: Context,
        width: Int,
        height: Int,
        bitmap: Bitmap,
        defaultWidth: Int,
        pathImage: String? = null
    ) : this(context) {

        this.pathImage = pathImage
        this.DEFAULT_WIDTH = defaultWidth
        this.originPath = pathImage
        this.mWidth = width
        this.mHeight = height
        setBitmapContent(bitmap)
        // The origin is copied before any filter or flip, so it starts identical to the content.
        this.mBitmapOriginContent = mBitmapContent.copy(Bitmap.Config.ARGB_8888, true)
        // Worked example: DEFAULT_WIDTH 360 and a 1200x900 bitmap give scale 0.3 and scaledHeight
        // 270.
        val scale: Float =
            this.DEFAULT_WIDTH.toFloat() / mBitmapContent.width
        val scaledHeight = mBitmapContent.height * scale
        this.mMatrixBg.postScale(
            scale,
            scale,
            DEFAULT_WIDTH / 2f,
            scaledHeight / 2f
        )
        // Cancels the offset that the pivoted scale left in the matrix, so the scaled image starts
        // at the origin before it is centered.
        this.mMatrixBg.postTranslate(-mMatrixBg.translateX, -mMatrixBg.translateY)
        // Centers the scaled image in the view; for a 1080x1920 view and the 360x270 example this
        // translates by (360, 825).
        this.mMatrixBg.postTranslate(
            (mWidth - DEFAULT_WIDTH.toFloat()) / 2f,
            (mHeight - scaledHeight) / 2f
        )

        with(context) {
            // 25dp in pixels, e.g. 75 on a density-3 screen; the icons use the touch regions owned
            // by stickerTouchEvent.
            val iconSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 25f, resources.displayMetrics
            ).toInt()
            bottomRightIcon =
                StickerOutline(
                    R.drawable.ic_flip,
                    stickerTouchEvent.bottomRightRegion,
                    AnchorPosition.BOTTOM_RIGHT,
                    iconSize,
                    WeakReference(context)
                )
            topLeftIcon =
                StickerOutline(
                    R.drawable.ic_copy,
                    stickerTouchEvent.topLeftRegion,
                    AnchorPosition.TOP_LEFT,
                    iconSize,
                    WeakReference(context)
                )
            icons.add(bottomRightIcon)
            icons.add(topLeftIcon)
        }
    }

    private lateinit var bottomRightIcon: StickerOutline
    private lateinit var topLeftIcon: StickerOutline
    val paintPathBound = Paint().apply {
        this.isAntiAlias = true
        this.isFilterBitmap = true
        this.color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 0f
    }
    private val region = Region()
    private val paintPath = Paint()
    val pathBound = Path()
    private val icons: ArrayList<StickerOutline> = ArrayList()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Recorded on each down event, so a tap ends edit mode only if the sticker was already in
        // edit when the finger went down.
        private var wasInEdit = false

        override fun onDown(e: MotionEvent): Boolean {
            TimestampCache.trace()
            wasInEdit = mInEdit
            return super.onDown(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            TimestampCache.trace()
            return super.onDoubleTap(e)
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            TimestampCache.trace()
            return super.onSingleTapConfirmed(e)
        }

        // Runs before stickerTouchEvent.handleTouch sees the same event, because onTouchEvent
        // feeds the gesture detector first.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            TimestampCache.trace()
            if (wasInEdit) {
                exitEdit()
                onUnselected?.invoke(this@PhotoStickerView)
                TimestampCache.trace()
            }
            return super.onSingleTapUp(e)
        }
    })

    private fun setBitmapContent(bitmap: Bitmap) {
        mBitmapContent = bitmap
    }

    override fun getBitmap(): Bitmap = mBitmapContent

    override fun getBitmapContent(): Bitmap = mBitmapContent

    override fun getBitmapOrigin(): Bitmap = mBitmapOriginContent

    val bitmapWidthHeight: Pair<Int, Int>
        get() = Pair(mBitmapContent.width, mBitmapContent.height)

    override fun getGPUManager(): GpuManager = gpuManager

    /**
     * Returns a copy, so callers cannot change this view's placement through it.
     */
    override fun getMatrixContent(): Matrix = Matrix(mMatrixBg)

    override fun getImagePath(): String? = pathImage

    override fun getStrokePhoto(): Float = 0f

    /**
     * The Rect holds the four margins as values rather than coordinates; any side falls back to 0
     * when the layout params carry no margins.
     */
    override fun getBound(): Rect = Rect(
        (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    )

    /**
     * The angle of the mapped bottom edge in degrees; bottomLeft (0,100) and bottomRight (100,200)
     * give atan2(100, 100) = 45.
     */
    private val rotate: Float
        get() {
            val bound = StickerUtils.mapBitmapBounds(mBitmapContent, mMatrixBg)
            return Math.toDegrees(
                atan2(
                    bound.pointBottomRight.y.toDouble() - bound.pointBottomLeft.y,
                    bound.pointBottomRight.x.toDouble() - bound.pointBottomLeft.x
                )
            ).toFloat()
        }

    override fun isStrokeEnabled(): Boolean = flippedHorizontal

    override fun isStrokeVisible(): Boolean = flippedVertical

    // Fits the current content into the new size and centers it
    override fun onLayoutChanged(newWidth: Int, newHeight: Int) {
        // The translation is given in the matrix's inverse scale; all translation is discarded a
        // few lines later by resetTranslation anyway.
        val inverseScale = 1 / this.mMatrixBg.realScaleX
        this.mMatrixBg.postTranslate(inverseScale, inverseScale)
        val boundsOld = StickerUtils.mapSizeBounds(Size(this.mBitmapContent.width, this.mBitmapContent.height), this.mMatrixBg)
        // Fits by the smaller ratio; old bounds 500x250 into 1000x1000 gives min(4, 2) = 2, so the
        // mapped image is 1000x500.
        val scale: Float = min(newHeight / boundsOld.height, newWidth / boundsOld.width)
        this.mMatrixBg.postScale(scale, scale)
        this.mMatrixBg.resetTranslation()
        val boundNew = StickerUtils.mapSizeBounds(Size(this.mBitmapContent.width, this.mBitmapContent.height), this.mMatrixBg)
        // Centers the mapped image in the new size; in the example its center moves to (500, 500).
        this.mMatrixBg.postTranslate((newWidth / 2 - boundNew.center.x), (newHeight / 2 - boundNew.center.y))
        this.mWidth = newWidth
        this.mHeight = newHeight
        this.invalidate()
    }

    override fun onFlip() {
        onDoubleTap?.invoke(this)
    }

    override fun onCopy() {
        onSingleTap?.invoke(this)
    }

    /**
     * Order matters: the GPU manager is chosen first because it may render the content, then the
     * origin bitmap is set, then the content, then flips are applied only to bitmaps that were
     * freshly decoded.
     */
    fun bindData(data: PhotoStickerData) {
        val hasFilter = data.hasFilter
        // With a filter, data's manager replaces the current one only when it is non-null; without
        // one, the current manager's filter is cleared.
        if (hasFilter) {
            val dataGpuManager = data.gpuManager
            if (dataGpuManager != null) {
                gpuManager = dataGpuManager
            }
        } else {
            gpuManager.clearFilter()
        }
        flippedHorizontal = data.flippedHorizontal
        flippedVertical = data.flippedVertical
        val path = data.pathImage
        pathImage = path
        val origin = data.bitmapOrigin
        // A bitmap held in data wins; otherwise the file at pathImage is decoded at the context's
        // target width.
        val bitmap = origin ?: BitmapUtils.decodeFile2(path, context.getTargetWidth())
        mBitmapOriginContent = bitmap!!
        var content = data.bitmapContent
        // A filtered sticker with no stored content renders the content from the origin; otherwise
        // stored content is used or a mutable copy of the origin is made.
        if (hasFilter && content == null) {
            setBitmapContent(gpuManager.render(bitmap, false))
        } else {
            if (content == null) {
                content = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            }
            setBitmapContent(content!!)
        }
        // A freshly decoded bitmap still needs the stored flip applied
        if (origin == null && (flippedHorizontal || flippedVertical)) {
            // Stored content is kept as it is; only content derived here is flipped, and the
            // replaced bitmap is recycled.
            if (data.bitmapContent == null) {
                val oldContent = mBitmapContent
                setBitmapContent(BitmapUtils.flipBitmap(oldContent, flippedVertical, flippedHorizontal))
                oldContent.recycle()
            }
            val oldOrigin = mBitmapOriginContent
            mBitmapOriginContent = BitmapUtils.flipBitmap(oldOrigin, flippedVertical, flippedHorizontal)
            oldOrigin.recycle()
        }
        invalidate()
    }

    /**
     * Fits the bitmap to the view while trimming one pixel from each edge. For a 1000x800 view and
     * a 502x402 bitmap, the sizes become 500x400 and scale is 2; the translation is (249, 199),
     * and scaling about (500, 400) puts the bitmap's edges at -2 and 1002, so the trimmed border
     * falls just outside the view.
     */
    fun resetMatrix() {
        val width = this.mWidth.toFloat()
        val height = this.mHeight.toFloat()
        val bitmapWidth = (this.mBitmapContent.width.toFloat()) - 2
        val bitmapHeight = (this.mBitmapContent.height.toFloat()) - 2
        val scale = min(width / bitmapWidth, height / bitmapHeight)
        // Replaced with a new Matrix, so any earlier matrix returned by getMatrixContent is
        // unaffected.
        this.mMatrixBg = Matrix()
        this.mMatrixBg.postTranslate((width - bitmapWidth) / 2f - 1, (height - bitmapHeight) / 2f - 1)
        this.mMatrixBg.postScale(scale, scale, (width / 2), (height / 2))
        this.invalidate()
    }

    fun flipOrRotate(flipRotateType: FlipRotateType) {
        when (flipRotateType) {
            // Flips change the pixels, not the matrix. FLIP_HORIZONTAL negates x and toggles
            // flippedVertical, while FLIP_VERTICAL negates y and toggles flippedHorizontal; both
            // old bitmaps are recycled and the origin becomes a copy of the flipped content.
            FlipRotateType.FLIP_VERTICAL, FlipRotateType.FLIP_HORIZONTAL -> {
                var source = mBitmapContent
                if (flipRotateType == FlipRotateType.FLIP_VERTICAL) {
                    flippedHorizontal = !flippedHorizontal
                }
                if (flipRotateType == FlipRotateType.FLIP_HORIZONTAL) {
                    flippedVertical = !flippedVertical
                }
                val isFlipVertical = flipRotateType == FlipRotateType.FLIP_HORIZONTAL
                val isFlipHorizontal = flipRotateType == FlipRotateType.FLIP_VERTICAL

                val matrix = Matrix()
                matrix.postScale(
                    if (isFlipVertical) -1f else 1f,
                    if (isFlipHorizontal) -1f else 1f,
                    source.width / 2f,
                    source.height / 2f
                )
                setBitmapContent(Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true))
                source.recycle()
                mBitmapOriginContent.recycle()
                mBitmapOriginContent = mBitmapContent.copy(Bitmap.Config.ARGB_8888, true)
            }
            else -> {
                // Other types act on the matrix, rotating and then scaling by the type's own
                // values about the midpoint of the mapped top-left and bottom-right corners.
                val bound = StickerUtils.mapBitmapBounds(mBitmapContent, mMatrixBg)
                val centerX = (bound.pointTopLeft.x + bound.pointBottomRight.x) / 2
                val centerY = (bound.pointTopLeft.y + bound.pointBottomRight.y) / 2
                this.mMatrixBg.postRotate(flipRotateType.rotate, centerX, centerY)
                this.mMatrixBg.postScale(flipRotateType.scaleX, flipRotateType.scaleY, centerX, centerY)
            }
        }
        invalidate()
    }

    var pendingMatrix: Matrix? = null
    var lastFlippedHorizontal = false
    var lastFlippedVertical = false

    /**
     * Flips the bitmaps by whichever flag differs from its last value: a changed vertical flag
     * negates x and a changed horizontal flag negates y. It then moves pendingMatrix into
     * mMatrixBg and always clears pendingMatrix, so that matrix is applied only once.
     */
    fun applyPendingFlip() {
        // Flip the bitmaps if the flip state differs from the last one
        if (lastFlippedHorizontal != flippedHorizontal || lastFlippedVertical != flippedVertical) {
            var source = mBitmapContent
            val isFlipVertical = lastFlippedVertical != flippedVertical
            val isFlipHorizontal = lastFlippedHorizontal != flippedHorizontal

            val matrix = Matrix()
            matrix.postScale(
                if (isFlipVertical) -1f else 1f,
                if (isFlipHorizontal) -1f else 1f,
                source.width / 2f,
                source.height / 2f
            )
            setBitmapContent(Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true))
            source.recycle()
            mBitmapOriginContent.recycle()
            mBitmapOriginContent = mBitmapContent.copy(Bitmap.Config.ARGB_8888, true)
        }

        // Restore the pending matrix
        pendingMatrix?.let {
            mMatrixBg.set(it)
            invalidate()
        }
        pendingMatrix = null
    }

    /**
     * Both bitmaps are recycled here, so drawing them after detach would throw.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mBitmapContent.recycle()
        mBitmapOriginContent.recycle()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bound = StickerUtils.mapBitmapBounds(mBitmapContent, mMatrixBg)
        // Drawing happens in an offscreen layer the size of mWidth by mHeight; restoreToCount at
        // the end composites it.
        val count = canvas.saveLayerAlpha(0f, 0f, mWidth.toFloat(), mHeight.toFloat(), 255)
        canvas.drawBitmap(mBitmapContent, mMatrixBg, null)
        // The outline follows the four mapped corners, so it stays a rotated quadrilateral rather
        // than an axis-aligned box.
        val path = pathBound
        path.reset()
        path.moveTo(bound.pointTopLeft.x, bound.pointTopLeft.y)
        path.lineTo(bound.pointTopRight.x, bound.pointTopRight.y)
        path.lineTo(bound.pointBottomRight.x, bound.pointBottomRight.y)
        path.lineTo(bound.pointBottomLeft.x, bound.pointBottomLeft.y)
        path.close()
        val mInEdit = this.mInEdit
        val icons = this.icons
        val paintPath = this.paintPath
        if (mInEdit) {
            canvas.save()
            paintPath.color = Color.BLUE
            paintPath.style = Paint.Style.STROKE
            paintPath.strokeWidth = 0.0f
            paintPath.isAntiAlias = true
            canvas.drawPath(path, paintPath)
            // Icons are drawn at the mapped bounds and the current rotate angle, only while in
            // edit and only if showButtonController is set.
            if (showButtonController) {
                for (stickerOutline in icons) {
                    stickerOutline.draw(bound, rotate, canvas)
                }
            }
            canvas.restore()
        } else {
            canvas.save()
            paintPath.color = 0
            canvas.drawPath(path, paintPath)
            canvas.restore()
            // Out of edit, each icon's touch region is emptied, so those areas have no area to hit
            // test against.
            for (stickerOutline2 in icons) {
                stickerOutline2.region.setEmpty()
            }
        }

        if (mIsDrawCrossRotate) {
            val bitmapBounds = bound
            // The bounds are axis-aligned, so at any rotation the vertical line takes their height
            // and the horizontal line their width.
            val size = bitmapBounds.height
            val matrixSize = bitmapBounds.width
            val center = bitmapBounds.center
            mPathCross.reset()
            mPathCross.moveTo(center.x, center.y - size / 2)
            mPathCross.lineTo(center.x, center.y + size / 2)
            mPathCross.moveTo(center.x - matrixSize / 2, center.y)
            mPathCross.lineTo(center.x + matrixSize / 2, center.y)
            canvas.drawPath(mPathCross, mPaintCross)
        }

        // The region is rebuilt on every draw from the outline, clipped to its bounding box;
        // onTouchEvent passes it to stickerTouchEvent.handleTouch.
        with(path) {
            val rectF = RectF()
            computeBounds(rectF, true)
            region.setPath(
                this,
                Region(
                    rectF.left.toInt(),
                    rectF.top.toInt(),
                    rectF.right.toInt(),
                    rectF.bottom.toInt()
                )
            )
        }

        canvas.restoreToCount(count)
    }

    /**
     * Does not call super and does nothing, so mWidth, mHeight and the matrix keep their values on
     * resize; they change only through the constructor and onLayoutChanged.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var onTouchEvent = false
        // With touch disabled, nothing is handled and false is returned.
        if (mEnableTouch) {
            // Events outside 0..mWidth or 0..mHeight are consumed with true, but neither the
            // gesture detector nor stickerTouchEvent sees them.
            if (event.x < 0 || event.x > mWidth || event.y < 0 || event.y > mHeight
            ) {
                return true
            }
            gestureDetector.onTouchEvent(event)
            onTouchEvent = stickerTouchEvent.handleTouch(
                mInEdit,
                this,
                event, Size(
                    mBitmapContent.width,
                    mBitmapContent.height
                ), mMatrixBg, region, false, false
            )
        }
        return onTouchEvent
    }

    /**
     * Renders from the origin rather than the current content, so repeated previews replace one
     * another instead of stacking.
     */
    fun applyEffectPreview(filterSample: FilterSample){
        setBitmapContent(gpuManager.previewFilter(mBitmapOriginContent,filterSample))
        launchMain {
            invalidate()
        }
    }

    /**
     * Reads the insets as fractions. left and top are the target width and height relative to the
     * view, right and bottom are the offset relative to the view, and scale is used as the
     * rotation in degrees about the placed image's center. A null value leaves the placement
     * unchanged.
     */
    fun setLocation(insets: InsetsF?) {
        if (insets == null) {
            return
        }
        val bitmapLayoutWidth = mWidth.toFloat()
        val scaleX = bitmapLayoutWidth * insets.left / mBitmapContent.width
        val bitmapLayoutHeight = mHeight.toFloat()
        val scaleY = bitmapLayoutHeight * insets.top / mBitmapContent.height
        // The smaller scale makes the image fit both the target width and target height.
        val scale = scaleX.coerceAtMost(scaleY)

        mMatrixBg.reset()

        mMatrixBg.postScale(scale, scale)
        val translateX = insets.right * mWidth.toFloat()
        val translateY = mHeight * insets.bottom
        var pivotY = 0f
        // Only the axis with spare room, the one with the larger fitting scale, gets an extra
        // offset from HashUtils.centerOffset; the other axis gets 0.
        val pivotX = if (scaleX > scaleY) {
            HashUtils.centerOffset(mBitmapContent.width.toFloat(), scale, mWidth.toFloat() * insets.left, 2f)
        } else {
            0f
        }
        if (scaleY > scaleX) {
            pivotY =
                HashUtils.centerOffset(mBitmapContent.height.toFloat(), scale, mHeight * insets.top, 2f)
        }
        mMatrixBg.postTranslate(translateX + pivotX, translateY + pivotY)

        val boundResult = StickerUtils.mapBitmapBounds(mBitmapContent,mMatrixBg)
        mMatrixBg.postRotate(insets.scale,boundResult.center.x, boundResult.center.y)
        invalidate()
    }

    /**
     * Centers are given on a 0..1000 scale of the view. Example: a 1080x1920 view, a 540x960
     * bitmap, centerX 500 and scale 2 give cx 540 and a 540x960 target, so the scale is max(1, 1)
     * = 1.
     */
    fun setLocation(location: LocationInfo) {
        val oldWidth = mBitmapContent.width
        val oldHeight = mBitmapContent.height
        val cx = mWidth / 1000f * location.centerX
        val cy = mHeight / 1000f * location.centerY
        val newScale = location.scale
        val newWidth = mWidth / newScale
        val newHeight = mHeight / newScale
        // Taking the larger ratio makes the image cover the target size on both axes, so one side
        // may overflow it.
        val scale = Math.max(
            newWidth / oldWidth.toFloat(),
            newHeight / oldHeight.toFloat()
        )
        val oldW = oldWidth.toFloat()
        val oldH = oldHeight.toFloat()
        val newW = oldW * scale
        val newH = oldH * scale
        val left = cx - newW / 2f
        val top = cy - newH / 2f
        mMatrixBg.setScale(scale, scale)
        // Rotation is about the scaled image's center and happens before the translation, so left
        // and top place the unrotated corner.
        mMatrixBg.postRotate(location.rotation, newW / 2f, newH / 2f)
        mMatrixBg.postTranslate(left, top)
        invalidate()
    }

    companion object {
        /**
         * Renders the filter from the current origin bitmap and installs the result as content.
         * The origin reassignment and the redraw are posted through launchMain, so they run after
         * the content has been replaced.
         */
        fun applyEffect(stickerView: PhotoStickerView, filterSample: FilterSample) {
            val previousContent = stickerView.mBitmapContent
            launchMain {
                stickerView.mBitmapOriginContent = previousContent
            }
            stickerView.setBitmapContent(stickerView.gpuManager.applyFilter(stickerView.mBitmapOriginContent, filterSample))
            launchMain {
                stickerView.invalidate()
            }
        }
    }
}
