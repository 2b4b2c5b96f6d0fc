/*
 * Lays out a photo collage as a RelativeLayout holding a foreground colour view, a background
 * image view and one ImageFrameView per slot. applyFrameItem must run first: it stores the pixel
 * size and the design size, then rebuilds every slot by scaling its design coordinates into layout
 * margins, a size and a clip path. Later calls such as loading images, filtering, counting and
 * selection all walk frameViews in slot order. Selecting a slot fills borderPath, and dispatchDraw
 * strokes it over the children together with dashed hints for slots without a loaded bitmap. A
 * long press starts a drag of the slot, and every slot shares one drag listener.
 */
package app.framedrag

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.editor.model.LayerSource
import app.editor.model.QuadPoints
import app.editor.model.ScanResult
import app.frame4.FrameItem
import app.gesture.StickerSelectionManager
import app.geometry.PointPath
import app.image.BitmapUtils
import app.image.ImageTouchListener
import app.util3.getTargetWidth
import app.util3.TextSpanUtils.setVisibleOrGone
import app.util3.launchIO
import app.util3.launchMain
import app.filter.FilterSample
import unnamed.removeViewsExcept
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.CoordinateReal
import kotlin.math.max
import kotlin.math.min

public class FrameCollageView @JvmOverloads
constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ImageTouchListener {
    // Pixel size of the collage, set by applyFrameItem; while either stays 0, loadImages decodes
    // nothing.
    var frameWidth = 0f
    var frameHeight = 0f
    // Fallback design space used when the frame item gives no size; slot coordinates are scaled
    // from sizeWidth × sizeHeight into frameWidth × frameHeight.
    private val defaultWidth = 400f
    private val defaultHeight = 600f
    private var sizeWidth = defaultWidth
    private var sizeHeight = defaultHeight
    // Taken from the frame item in applyFrameItem, this flag chooses whether new slots get the
    // border_select colour or no background.
    private var isBackground = false
    var frameItem: FrameItem? = null
    var backgroundBitmap: Bitmap? = null

    // Stroke width of the selection border, 2dp in pixels; updateFrameSelection also uses half of
    // it to keep the stroke inside the view.
    private val borderWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics
    )
    private val borderPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = borderWidth
        color = ContextCompat.getColor(context, R.color.colorAccent)
        style = Paint.Style.STROKE
    }
    private val borderPath = Path()
    // Copied into each slot only when addFrame creates it, so later changes reach existing slots
    // only through setEnableEditImage.
    internal var showButtonEdit = true
    var mEditable = true

    // Created lazily and added as a child only on the first applyFrameItem; its generated id is
    // what lets findViewById tell whether it is already attached.
    private val mViewBackground by lazy {
        AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            id = generateViewId()
        }
    }

    // Unlike the background, this view is attached in init, so it is the first child before any
    // collage is applied.
    private val mViewForeground by lazy {
        AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            id = generateViewId()
        }
    }


    // Slots in creation order, which follows itemPositions; loadImages gives slot i the i-th path.
    val frameViews: ArrayList<ImageFrameView> = ArrayList()
    private val dashPaint: Paint

    var onUnselectedFrame: ((ImageFrameView) -> Unit)? = null

    // The dash pattern repeats 30px drawn and 30px gap, with a 1dp stroke, for outlining slots
    // that have no picture.
    init {
        dashPaint = Paint()
        val lineSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
        )
        val effect = DashPathEffect(
                floatArrayOf(
                        30f, 30f, 30f, 30f
                ), 0f
        )
        dashPaint.apply {
            isAntiAlias = true
            color = Color.DKGRAY
            style = Paint.Style.STROKE
            pathEffect = effect
            strokeWidth = lineSize
        }
        val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        mViewForeground.setBackgroundColor(
                ContextCompat.getColor(
                        context, R.color.color_transparent
                )
        )
        addView(mViewForeground, layoutParams)
    }

    var handleTouchViewOnCollage: StickerSelectionManager? = null

    var onAddView: ((viewId: Int, selectedFlag: Int) -> Unit)? = null

    // super.dispatchDraw runs first so the selection border and the dashed hints are painted on
    // top of every child.
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        canvas.run {
            save()
            drawPath(borderPath, borderPaint)
            restore()
        }
        // Dashed outline for frames that have no image yet
        frameViews.forEach { imageFrameView ->
            val isLoaded = imageFrameView.contentBitmap?.isRecycled == false
            if (!isLoaded && imageFrameView.showButtonEdit) {
                // The hint path is in the slot's own coordinates; translating by the slot's x and
                // y moves it into this layout, e.g. a slot at (120, 40) shifts each hint point by
                // 120 right and 40 down.
                val transform = Matrix().also {
                    it.postTranslate(imageFrameView.x, imageFrameView.y)
                }
                val path = Path(imageFrameView.mPathHintContent).also { it.transform(transform) }
                canvas.run {
                    save()
                    drawPath(path, dashPaint)
                    restore()
                }
            }
        }
    }

    private val dragListener = FrameDragListener(this)

    // Wraps the quad and the boundary's point list into an enabled PointPath with no subtitle; a
    // null boundary passes a null point list.
    fun addFrame(quadPoint: QuadPoints, boundary: CoordinateReal?): ImageFrameView = addFrame(
            PointPath(
                    quadPoint, boundary?.listPoint, subtitle = null, enabled = true
            )
    )

    @SuppressLint("ClickableViewAccessibility")
    private fun addFrame(path: PointPath): ImageFrameView {
        // Slot bounds in pixels; the top edge length becomes the slot width and the left edge
        // length its height.
        val scaledRect: QuadPoints = path.scaleRect(
                sizeWidth, sizeHeight, frameWidth, frameHeight
        )
        val frameView = ImageFrameView(context).apply {
            this.showButtonEdit = this@FrameCollageView.showButtonEdit
            this.mEditable = this@FrameCollageView.mEditable
            id = generateViewId()
        }

        frameView.mFrameImageInfo = path
        frameView.contentWidth = scaledRect.topEdgeLength
        frameView.contentHeight = scaledRect.leftEdgeLength
        // A new slot starts empty; its photo comes later through setBitmapInfo.
        val bitmap: Bitmap? = null
        frameView.contentBitmap = bitmap
        frameView.contentBitmapCopy = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
        val contentBitmap = frameView.contentBitmap
        if (contentBitmap != null && !contentBitmap.isRecycled) {
            frameView.fitContentBitmap(frameView.contentBitmap!!)
            frameView.updateContentBitmap(frameView.contentBitmap!!)
        } else {
            frameView.contentTransform = null
        }
        // When this returns points, the clip is that polygon; when it returns null, a plain
        // rectangle of the scaled size is used and the hint path is rebuilt.
        val transformedPoints: List<PointF>? = path.transformPoints(
                sizeWidth, sizeHeight, frameWidth, frameHeight, includePadding = false
        )
        val clipPath = frameView.clipPath
        if (transformedPoints != null) {
            clipPath.reset()
            // Index 0 starts the outline, the last index draws the final edge and closes it, and
            // any other index adds a line; a one-point list only gets moveTo because index 0 is
            // checked first.
            transformedPoints.forEachIndexed { index, pointF ->
                run {
                    when (index) {
                        0             -> {
                            clipPath.moveTo(pointF.x, pointF.y)
                        }
                        transformedPoints.size - 1 -> {
                            clipPath.lineTo(pointF.x, pointF.y)
                            clipPath.close()
                        }
                        else          -> {
                            clipPath.lineTo(pointF.x, pointF.y)
                        }
                    }
                }
            }
        } else {
            val scaledRect1: QuadPoints = path.scaleRect(
                    sizeWidth, sizeHeight, frameWidth, frameHeight
            )
            clipPath.reset()
            clipPath.moveTo(0f, 0f)
            clipPath.lineTo(scaledRect1.topEdgeLength, 0f)
            clipPath.lineTo(
                    scaledRect1.topEdgeLength, scaledRect1.leftEdgeLength
            )
            clipPath.lineTo(0f, scaledRect1.leftEdgeLength)
            clipPath.close()

            // The hint rectangle is inset by touchSlop on every side, e.g. a 300 × 200 slot with a
            // slop of 8 gives corners (8, 8) and (292, 192); in the polygon branch the hint path
            // is not touched here.
            val path = frameView.mPathHintContent
            path.reset()
            val l = 0f + frameView.touchSlop
            val r = scaledRect1.topEdgeLength - frameView.touchSlop
            val t = 0f + frameView.touchSlop
            val b = scaledRect1.leftEdgeLength - frameView.touchSlop

            path.moveTo(l, t)
            path.lineTo(r, t)
            path.lineTo(r, b)
            path.lineTo(l, b)
            path.close()

        }
        frameView.invalidate()

        // toInt truncates, so a 250.7px edge gives a 250px wide slot; the margins place its
        // top-left corner inside this layout.
        val frameParams = LayoutParams(
                scaledRect.topEdgeLength.toInt(), scaledRect.leftEdgeLength.toInt()
        ).apply {
            marginStart = scaledRect.pointTopLeft.x.toInt()
            topMargin = scaledRect.pointTopLeft.y.toInt()
        }
        addView(frameView, frameParams)
        // Listeners are wired after addView; each slot reports touches back to this view and
        // shares the single dragListener.
        frameView.run {
            setOnDragListener(dragListener)
            onImageTouchListener = this@FrameCollageView
            onUnselected = UnselectedFrameHandler(this@FrameCollageView)
            setOnChangeBitmap(AddViewCallback(this@FrameCollageView))
        }
        return frameView
    }

    // The tag joins the view id with the current time in milliseconds so each drag gets a distinct
    // label; the slot itself travels as local state, and DRAG_FLAG_GLOBAL lets the drag cross
    // window boundaries.
    override fun onLongPress(v: View) {
        if (v is ImageFrameView) {
            v.tag = "id=" + v.id + System.currentTimeMillis()
            val item = ClipData.Item(v.tag as CharSequence)
            v.startDragAndDrop(
                    ClipData(
                            v.tag.toString(),
                            arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                            item
                    ), DragShadowBuilder(v), v, View.DRAG_FLAG_GLOBAL
            )
        }
    }

    override fun onTouchDown(v: View) {}

    override fun onTouchUp(v: View) {}

    // Must be called before loadImages or the frame getters give useful results, since it sets the
    // pixel size, the design size and the slot list.
    fun applyFrameItem(
            width: Int,
            height: Int,
            frameItem: FrameItem,
            bitmapChild: Bitmap?
    ) {

        frameWidth = width.toFloat()
        frameHeight = height.toFloat()
        this.frameItem = frameItem

        this.isBackground = frameItem.frameExtensionInfo?.isBackground ?: false
        this.backgroundBitmap = bitmapChild
        // The background goes in at index 0 only the first time; later calls just replace its
        // bitmap.
        if (findViewById<View>(this.mViewBackground.id) == null) {
            val layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(this.mViewBackground, 0, layoutParams)
        }
        this.mViewBackground.setImageBitmap(bitmapChild)

        removeViewsExcept(
                null, arrayListOf(
                this.mViewBackground,
                this.mViewForeground
        )
        )
        // The selection manager keeps its own sticker list, so the old slots are removed from it
        // before frameViews is cleared and the new ones are added after, with attachTouchListeners
        // run both times.
        val old = handleTouchViewOnCollage
        val olds = this.frameViews
        old?.stickers?.removeAll(olds)
        old?.attachTouchListeners()
        this.frameViews.clear()

        // Missing size information falls back to the 400 × 600 design space.
        val modSizeWidth = frameItem.frameExtensionInfo?.size?.width?.toFloat() ?: defaultWidth
        val modSizeHeight = frameItem.frameExtensionInfo?.size?.height?.toFloat() ?: defaultHeight

        sizeWidth = modSizeWidth
        sizeHeight = modSizeHeight

        val coordinateRealList: List<CoordinateReal>? = frameItem.itemPositions
        // With at most one frame and no positions, one slot covers the whole design space, e.g.
        // corners (0,0), (400,0), (0,600) and (400,600) when no size is given; a numberFrame above
        // 1 with null positions creates no slot.
        if (frameItem.numberFrame <= 1 &&
                (coordinateRealList == null || coordinateRealList.isEmpty())) {
            val matchEdit = addFrame(
                    QuadPoints(
                            PointF(0f, 0f),
                            PointF(modSizeWidth, 0f),
                            PointF(0f, modSizeHeight),
                            PointF(modSizeWidth, modSizeHeight)
                    ), null
            )
            if (this.isBackground) {
                matchEdit.setBackgroundResource(R.color.border_select)
            } else {
                matchEdit.background = null
            }
            frameViews.add(matchEdit)
        } else {
            coordinateRealList?.forEach { coordinateReal ->
                val frameView = addFrame(coordinateReal.rectF, coordinateReal)
                frameViews.add(frameView)
                if (this.isBackground) {
                    frameView.setBackgroundResource(R.color.border_select)
                } else {
                    frameView.background = null
                }
            }
        }
        // The selection callback is attached only after all slots exist, so updateFrameSelection
        // can clear every other slot.
        frameViews.forEach {
            it.onFrameSelectedChange = { v, selected ->
                updateFrameSelection(v, selected)
            }
        }
        if (old != null) {
            old.stickers.addAll(frameViews)
            old.attachTouchListeners()
        }


        // The old border belonged to slots that were just dropped, so it is cleared before
        // redrawing.
        borderPath.reset()
        invalidate()

        // Moves the background to the end of the child list, so it is drawn after the slots even
        // though it was inserted at index 0.
        mViewBackground.bringToFront()
    }

    // onLoading, the decoding and onReady all run synchronously on the calling thread; if there is
    // no background bitmap, no pixel size or no frame item, onReady follows onLoading directly.
    fun loadImages(
            imagePath: List<String>,
            useResolutionView: Boolean,
            onLoading: () -> Unit,
            onReady: () -> Unit
    ) {
        onLoading()

        backgroundBitmap?.apply {
            if (frameWidth > 0f && frameHeight > 0f && frameItem != null) {
                var count = 0
                frameViews.forEach { imageFrameView ->
                    val path = imagePath.getOrNull(count) ?: ""
                    val size = if (useResolutionView) 200 else context.getTargetWidth()
                    val bitmap = BitmapUtils.decodeFile2(path, size)
                    // The same path is passed twice, once with an empty-string fallback and once
                    // as nullable.
                    imageFrameView.updateBitmapInfo(
                            ScanResult(
                                    null,
                                    bitmap,
                                    false,
                                    false,
                                    false,
                                    null,
                                    imagePath.getOrNull(count) ?: "",
                                    imagePath.getOrNull(count)
                            )
                    )
                    count++
                }
            }
        }
        onReady()
    }

    // Counts the slots whose hasValidBitmap check passes, so 3 slots with 2 loaded pictures return
    // 2.
    fun getCountFrameReadyImage(): Int {
        var count = 0
        frameViews.forEach { imageFrameView ->
            if (imageFrameView.hasValidBitmap()) {
                count++
            }
        }
        return count
    }

    // Returns the first slot whose pathImage is null, or null when every slot has one.
    val firstFrameEmpty: ImageFrameView?
        get() {
            for (imageFrameView in frameViews) {
                if (imageFrameView.pathImage == null) return imageFrameView
            }
            return null
        }

    val firstFrameImage: ImageFrameView?
        get() = frameViews.firstOrNull()

    val firstFrameImageReady: ImageFrameView?
        get() {
            for (imageFrameView in frameViews) {
                if (imageFrameView.hasValidBitmap()) return imageFrameView
            }
            return null
        }

    fun getFrameCount(): Int {
        return frameViews.size
    }

    // Keeps slot order and returns null rather than an empty list when no slot has bitmapContent.
    fun getFramesBitmapContent(): ArrayList<ScanResult>? {
        val scanResults = ArrayList<ScanResult>()
        for (imageFrameView in frameViews) {
            if (imageFrameView.bitmapContent != null) {
                scanResults.add(imageFrameView.bitmapInfo)
            }
        }
        return if (scanResults.size > 0) scanResults else null
    }

    // Null and blank paths are dropped, so the result can be shorter than frameViews and its
    // indexes need not match slot indexes.
    val imagePaths: ArrayList<String>
        get() {
            val tempList = frameViews
                    .filter { !it.imagePath.isNullOrBlank() }
                    .mapNotNull { it.imagePath }
            return ArrayList(tempList)
        }

    fun getLastFrameImage(): ImageFrameView? = frameViews.lastOrNull()

    // Scans every child, not only frameViews, so any child that implements LayerSource is returned
    // in child order.
    fun getListFrameInfo(): List<LayerSource> {
        val list = mutableListOf<LayerSource>()
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is LayerSource) {
                list.add(view)
            }
        }
        return list
    }

    fun findFrameById(id: Int): ImageFrameView? = frameViews.find { it.id == id }

    fun findFrameByViewId(id: Int): ImageFrameView? = frameViews.find { it.id == id }

    // At most one slot ends up selected; passing false for the given slot deselects all and clears
    // the border.
    fun updateFrameSelection(imageFrameView: ImageFrameView, isSelected: Boolean) {
        frameViews.forEach {
            it.frameSelected = (it == imageFrameView && isSelected)
        }
        val selectedFrame = frameViews.find { it.frameSelected }
        selectedFrame?.let {
            val info = it.frameInfo
            // Used only by the rectangle fallback below, when transformPoints gives no polygon.
            val bound = info.scaleRect(sizeWidth, sizeHeight, frameWidth, frameHeight)

            borderPath.reset()

            // Corners are clamped to [widthLine, size − widthLine] so the stroke stays inside the
            // view, e.g. borderWidth 6 and frameWidth 1080 turn x = 0 into 3 and x = 1080 into
            // 1077.
            val widthLine = borderWidth / 2
            val widthView = frameWidth - widthLine
            val heightView = frameHeight - widthLine
            // Here the polygon uses the padded point set (includePadding = true), unlike the clip
            // path built in addFrame.
            info.transformPoints(sizeWidth, sizeHeight, frameWidth, frameHeight, true)?.let { points ->
                points.forEachIndexed { index, pointF ->
                    when (index) {
                        0             -> {
                            borderPath.moveTo(pointF.x, pointF.y)
                        }
                        points.size - 1 -> {
                            borderPath.lineTo(pointF.x, pointF.y)
                            borderPath.close()
                        }
                        else          -> {
                            borderPath.lineTo(pointF.x, pointF.y)
                        }
                    }
                }
            } ?: run {
                borderPath.moveTo(
                        min(widthView, max(widthLine, bound.pointTopLeft.x)),
                        min(heightView, max(widthLine, bound.pointTopLeft.y))
                )
                borderPath.lineTo(
                        min(widthView, max(widthLine, bound.pointTopRight.x)),
                        min(heightView, max(widthLine, bound.pointTopRight.y))
                )

                borderPath.lineTo(
                        min(widthView, max(widthLine, bound.pointBottomRight.x)),
                        min(heightView, max(widthLine, bound.pointBottomRight.y))
                )

                borderPath.lineTo(
                        min(widthView, max(widthLine, bound.pointBottomLeft.x)),
                        min(heightView, max(widthLine, bound.pointBottomLeft.y))
                )
                borderPath.close()
            }
            invalidate()
        } ?: run {
            borderPath.reset()
            invalidate()
        }
    }

    // Changes only existing slots; slots created later still copy the showButtonEdit field.
    fun setEnableEditImage(enable: Boolean) {
        frameViews.forEach {
            it.showButtonEdit = enable
            it.invalidate()
        }
    }

    /** One adjustment of the adjust panel on every slot, off the main thread. */
    fun setFilterToAllItems(onLoading: () -> Unit, onReady: () -> Unit, filter: FilterSample) {
        onLoading()
        launchIO { adjustImageCoroutine(this@FrameCollageView, onReady, filter) }
    }

    /** One filter of the filter strip on every slot, off the main thread. */
    fun setFilterToFrames(onLoading: () -> Unit, onReady: () -> Unit, sample: FilterSample) {
        // onLoading runs on the caller's thread, each slot is filtered in turn on the IO side, and
        // onReady is posted to the main thread once all are done.
        onLoading()
        launchIO {
            frameViews.forEach { it.applyFilter(sample, true) }
            launchMain(onReady)
        }
    }

    fun setForegroundColor(color: Int) {
        mViewForeground.setBackgroundColor(color)
    }

    // Affects only slots created by later addFrame calls.
    fun setShowButtonEdit(show: Boolean) {
        showButtonEdit = show
    }

    // Passes the flag on to every current slot; slots added later do not get it here.
    fun setStickerEnableSelfClickUnselected(stickerEnableSelfClickUnselected: Boolean) {
        frameViews.forEach {
            it.setEnableSelfClickUnSelected(stickerEnableSelfClickUnselected)
        }
    }

    fun setVisibleForeground(show: Boolean) {
        // Shows or hides the colour overlay added in init without removing it from the layout.
        mViewForeground.setVisibleOrGone(show)
    }


    var swapViewId: Int? = null
}
