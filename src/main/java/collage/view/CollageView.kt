/*
 * Lays out a set of CollageFrameView cells inside a FrameLayout, one cell per PointPath shape, and
 * lets the user drag the edges that cells share. addOrUpdateItem turns a shape's normalized points
 * into a pixel size and margins and attaches the cell. A selection change arrives through invoke,
 * which records the active label and calls updateHandles. updateHandles builds the stroked border
 * and one CollageRegionShape per two-point segment. onInterceptTouchEvent claims touches that land
 * on a handle, and onTouchEvent then bounds the drag on down and, on each move, shifts every cell
 * that owns that segment. dispatchDraw strokes the border over the children and draws handle
 * bitmaps at segment midpoints.
 */
package collage.view

import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.editor.model.RadiusLayer
import app.gesture.StickerSelectionManager
import app.geometry.path.PointPath
import app.image.ImageTouchListener
import app.image.PathUtils
import app.image.TemplateFrame
import app.util3.AppUtils
import app.util3.TimestampCache
import app.util3.translateX
import app.util3.translateY
import collage.view.CollageRegionShape.Direction
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.R
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Serves as the touch listener for its cells, as the selection callback (invoke) and as the
 * path-change listener (onChange), so all three kinds of cell events come back to this view.
 */
class CollageView : FrameLayout, ImageTouchListener, (CollageFrameView, Boolean) -> Unit,
    CollageFrameView.OnPathChangeListener {

    /**
     * Must be set through the two-argument constructor before addOrUpdateItem,
     * setSpaceMarginPercent or dispatchDraw read it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var templateFrame: TemplateFrame


    /**
     * Chains to the three-argument constructor, so the init block and the handle bitmaps are ready
     * before templateFrame is assigned.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, templateFrame: TemplateFrame) : this(context) {
        this.templateFrame = templateFrame
    }

    /**
     * Cells in order: index i pairs with bitmapMatrices[i] in applyBitmapMatrices, and element 0
     * is firstCollageImage.
     */
    private val mCollageFrameView = ArrayList<CollageFrameView>()
    val bitmapMatrices = ArrayList<Matrix>()
    /**
     * Handle size in pixels, from 20dp; hit squares extend 0.7 of it on each side of a midpoint,
     * and the handle bitmaps are scaled from it.
     */
    private val mHandleSize: Float
    private val mStrokePaint: Paint
    /**
     * Handed to each cell through setCaseOneImage; while true, dispatchDraw strokes the border
     * only for bordered templates.
     */
    var isEditImage = false

    /** Set before a relayout: the reused cells fit their photos again. */
    var resetBitmapMatrixChange = false
    /**
     * Passed unchanged to loadContent and setupFrame for every cell placed by addOrUpdateItem.
     */
    private var mIsFreeForm = false
    private var mSwapViewId: Int? = null


    /**
     * The tag joins the item's tag with the current milliseconds, so each drag carries a fresh
     * label; the same string serves as clip label and text, and the view itself is the local state
     * for the drop side.
     */
    override fun onLongPress(view: View) {
        if (view is CollageFrameView) {
            view.tag = "path=" + view.collageItem?.tag + System.currentTimeMillis()


            val item = ClipData.Item(view.tag as CharSequence)
            val dragData = ClipData(
                view.tag.toString(),
                arrayOf("text/plain"),
                item
            )
            view.startDragAndDrop(dragData, View.DragShadowBuilder(view), view, View.DRAG_FLAG_GLOBAL)
        }
    }

    override fun onTouchUp(view: View) {

    }

    /**
     * Only the touched frame is marked selected; every other frame is cleared, so at most one
     * stays selected from this path.
     */
    override fun onTouchDown(view: View) {
        for (frame in mCollageFrameView) {
            CollageFrameView.updateSelection(frame, view == frame)
        }
    }

    /**
     * Moving a shared edge notifies every moved cell, but only the cell whose label equals
     * activeName has its border and handles rebuilt.
     */
    override fun onChange(collageFrameView: CollageFrameView) {
        if (collageFrameView.collageItem?.label == activeName) {
            updateHandles(collageFrameView)
        }
    }


    /**
     * Intercepting on down routes that down and the rest of the gesture to onTouchEvent instead of
     * the child cells; moves stay intercepted while a handle is held, and up or cancel releases
     * it.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        TimestampCache.trace()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                for (dr in handleRegions) {
                    // Region hit tests take ints, so the touch point is truncated toward zero.
                    if (dr.region.contains(event.x.toInt(), event.y.toInt())) {
                        touchedHandleRegion = dr
                        return true
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                return touchedHandleRegion != null
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchedHandleRegion = null
        }
        return false
    }

    /**
     * Horizontal range in which the handle with the given name may be dragged.
     */
    private fun horizontalRange(handleName: String): Lambda {
        // Only cells that own a segment with this name bound the drag; when a single cell owns it,
        // the handle may cross the whole width.
        val frames = mCollageFrameView.filter {
            it.collageItem?.segments?.any { it.name == handleName } == true
        }
        if (frames.size == 1) {
            return Lambda(0f, width.toFloat())
        }
        // A segment at corner 1 or 2 puts corners 0 and 3 on the cell's far side, and they become
        // lower limits; a segment at 0 or 3 makes corners 1 and 2 upper limits.
        val max = ArrayList<PointF>()
        val min = ArrayList<PointF>()
        for (v in frames) {
            val currentPoint = v.currentPointFs
            v.collageItem?.segments?.forEach {
                if (it.name == handleName) {
                    if (it.positions.contains(1) || it.positions.contains(2)) {
                        max.add(currentPoint[0])
                        max.add(currentPoint[3])
                    }
                    if (it.positions.contains(0) || it.positions.contains(3)) {
                        min.add(currentPoint[1])
                        min.add(currentPoint[2])
                    }
                }
            }
        }
        // The lower bound is the largest far-side x and the upper bound the smallest; touchSlop
        // keeps a gap on both. Example: far sides at 100 and 120, near sides at 400 and 380, slop
        // 40 → range 160 to 340.
        val maxS = max.maxByOrNull { it.x }?.x ?: Float.MIN_VALUE
        val minS = min.minByOrNull { it.x }?.x ?: Float.MAX_VALUE

        return Lambda(maxS + touchSlop, minS - touchSlop)
    }

    /**
     * Mirrors horizontalRange on y: segments at corners 2 or 3 are bounded below by corners 0 and
     * 1, segments at 0 or 1 are bounded above by corners 2 and 3, and a single owner gets the full
     * height.
     */
    private fun verticalRange(handleName: String): Lambda {
        val ir = mCollageFrameView.filter {
            it.collageItem?.segments?.any { it.name == handleName } == true
        }
        if (ir.size == 1)
            return Lambda(0f, height.toFloat())
        val lp = ArrayList<PointF>()
        val gp = ArrayList<PointF>()
        for (i in ir) {
            val currentPoint = i.currentPointFs
            i.collageItem?.segments?.forEach { item ->
                if (item.name == handleName) {
                    if (item.positions.contains(2) || item.positions.contains(3)) {
                        lp.add(currentPoint[0])
                        lp.add(currentPoint[1])
                    }
                    if (item.positions.contains(0) || item.positions.contains(1)) {
                        gp.add(currentPoint[2])
                        gp.add(currentPoint[3])
                    }
                }
            }
        }
        val maxS = lp.maxByOrNull { it.y }?.y ?: Float.MIN_VALUE
        val minS = gp.minByOrNull { it.y }?.y ?: Float.MAX_VALUE
        return Lambda(maxS + touchSlop, minS - touchSlop)
    }


    /**
     * Rebuilds the border and handle regions for one cell. The border path comes from pointsF and
     * the shape's pathSpec, then borderMatrix moves it into this view: cells with a listener are
     * scaled and moved to the cell's x and y, and other cells are translated by the computed
     * origin.
     */
    fun updateHandles(collageFrameView: CollageFrameView) {
        mShapeBorder.reset()
        borderMatrix.reset()
        val points = collageFrameView.pointsF
        mShapeBorder.set(PathUtils.createPath(points, collageFrameView.collageItem?.listener?.pathSpec))

        val size = collageFrameView.computeCollageBounds()
        collageFrameView.collageItem?.listener?.apply {
            // Listener shapes keep points on a 0 to 100 grid, so a 1080 by 1920 view gives a
            // factor of 10.8.
            val min = min(mViewWidth / 100f, mViewHeight / 100f)
            borderMatrix.postScale(min, min)
            borderMatrix.postTranslate(
                -borderMatrix.translateX,
                -borderMatrix.translateY
            )
            borderMatrix.postTranslate(collageFrameView.x, collageFrameView.y)
            collageFrameView.width
        } ?: kotlin.run {

            borderMatrix.postTranslate(size.origin.x, size.origin.y)
        }

        // The stroke rounds its corners by the cell's radius, matching the corner rounding set on
        // the cell.
        val ef = CornerPathEffect(collageFrameView.radius)
        mStrokePaint.pathEffect = ef
        mShapeBorder.transform(borderMatrix)
        invalidate()

        // Handles are made only for closed shapes and only for segments with exactly two point
        // indices; other segments get none.
        handleRegions.clear()
        if (collageFrameView.collageItem?.closed == true) {
            collageFrameView.collageItem?.segments?.forEach {

                if (it.positions.size == 2) {
                    val currentPoint = collageFrameView.currentPointFs
                    val p1 = collageFrameView.pointsF[it.positions[0]]
                    val p2 = collageFrameView.pointsF[it.positions[1]]

                    // The midpoint is taken in the shape's own coordinates and mapped by
                    // borderMatrix with the square. Example: ends (0,0) and (0,50) give (0,25),
                    // and a 20px handle gives a 28px square before mapping.
                    val middle = PointF((p1.x + p2.x) / 2, (p1.y + p2.y) / 2)
                    // handle drawn in the middle of the segment

                    val handlerPath = Path().apply {
                        val length = mHandleSize * 0.7f
                        addRect(
                            middle.x - length,
                            middle.y - length,
                            middle.x + length,
                            middle.y + length,
                            Path.Direction.CCW
                        )
                        transform(borderMatrix)
                    }

                    val handlerRegionPath = Path()
                    handlerRegionPath.addRect(
                        middle.x - mHandleSize * 0.7f,
                        middle.y - mHandleSize * 0.7f,
                        middle.x + mHandleSize * 0.7f,
                        middle.y + mHandleSize * 0.7f,
                        Path.Direction.CCW
                    )

                    // setPath needs a clip; the path's own bounds, truncated to ints, are used so
                    // the region is just the mapped square.
                    val region = Region()
                    val ro = RectF()
                    handlerRegionPath.transform(borderMatrix)
                    handlerRegionPath.computeBounds(ro, true)
                    region.setPath(
                        handlerRegionPath,
                        Region(
                            ro.left.toInt(),
                            ro.top.toInt(),
                            ro.right.toInt(),
                            ro.bottom.toInt()
                        )
                    )

                    // The endpoints are copied from currentPointFs, so the handle keeps its drawn
                    // place until the next rebuild even if the cell's points change.
                    val point1 = currentPoint[it.positions[0]]
                    val point2 = currentPoint[it.positions[1]]

                    handleRegions.add(
                        CollageRegionShape(
                            name = it.name,
                            path = handlerPath,
                            region = region,
                            pointFs = arrayListOf(
                                PointF(point1.x, point1.y),
                                PointF(point2.x, point2.y)
                            ),
                            direction = Direction.parse(it.direction)
                        )

                    )
                }
            }
        }

        invalidate()
    }

    /**
     * Pairs matrices to cells by index; extra matrices, and cells without a matrix, are left
     * alone.
     */
    fun applyBitmapMatrices() {
        for (i in bitmapMatrices.indices) {
            mCollageFrameView.getOrNull(i)?.apply {
                bitmapMatrix = bitmapMatrices[i]
                invalidate()
            }
        }
    }

    /**
     * Takes the bounding box of the shape's points and scales it to pixels. Without a listener, x
     * uses the view width and y the height: scale 1, x from 0 to 0.5 and y from 0 to 1 on a 1000
     * by 800 view give origin (0,0), row 500 and column 800. A null item creates a new cell from
     * the bitmap; otherwise the given cell is reused.
     */
    fun addOrUpdateItem(
        item: CollageFrameView?,
        collageItem: PointPath,
        collageWidth: Float,
        collageHeight: Float,
        imgUri: Bitmap?
    ): CollageFrameView {
        val width = mViewWidth
        val height = mViewHeight

        val pf = collageItem.points
        // Plain min and max over all points; row becomes the pixel width and column the pixel
        // height.
        var smallestX = Float.MAX_VALUE
        var smallestY = Float.MAX_VALUE
        var biggestX = 0f
        var biggestY = 0f
        pf.forEach {
            if (smallestX > it.x) smallestX = it.x
            if (smallestY > it.y) smallestY = it.y
            if (biggestX < it.x) biggestX = it.x
            if (biggestY < it.y) biggestY = it.y
        }

        // Listener shapes fit a square of side min(width, height), centered along the longer side.
        // Example: 1000 by 800, scale 100, x from 0 to 50 → origin.x 0 + 100 = 100 and row 400.
        val size = collageItem.listener?.run {
            val min = min(width, height)

            PointPath.PathStartPoint(
                origin = PointF(
                    smallestX / collageItem.scale * min + max((width - height) / 2f, 0f),
                    smallestY / collageItem.scale * min + max((height - width) / 2f, 0f)
                ),
                row = ((biggestX - smallestX) / collageItem.scale * min).roundToInt(),
                column = ((biggestY - smallestY) / collageItem.scale * min).roundToInt()
            )

        } ?: PointPath.PathStartPoint(
            origin = PointF(
                smallestX / collageItem.scale * width,
                smallestY / collageItem.scale * height
            ),
            row = ((biggestX - smallestX) / collageItem.scale * width).roundToInt(),
            column = ((biggestY - smallestY) / collageItem.scale * height).roundToInt()

        )

        // The cell's own bitmaps are handed back, and the photo is fitted again for a new cell or
        // when resetBitmapMatrixChange is set; the last flag is true only for a reused cell.
        val cfv = item ?: CollageFrameView(context, collageItem, imgUri)
        cfv.setCaseOneImage(isEditImage)
        cfv.loadContent(
            mIsFreeForm,
            collageItem,
            cfv.mBitmapContent,
            cfv.mBitmapOriginContent,
            item == null || resetBitmapMatrixChange,
            item != null
        )

        val layoutParams =
            LayoutParams(
                (size.row),
                (size.column)
            )
        layoutParams.leftMargin = size.origin.x.toInt()
        layoutParams.topMargin = size.origin.y.toInt()

        // An id is assigned once so getCollageFrame and updateImagePath can address the frame.
        if (cfv.id == View.NO_ID) {
            cfv.id = View.generateViewId()
        }

        // The cell reports touches, drags and path changes back to this view before it is added at
        // the computed margins.
        cfv.setOnImageTouchListener(this)
        cfv.setOnDragListener(dragListener)
        cfv.onChangePath = this
        addView(cfv, layoutParams)

        // Runs after addView; a dimension the template disables is passed as 0 instead of the
        // collage size.
        cfv.setupFrame(
            mIsFreeForm,
            mViewWidth,
            mViewHeight,
            size.row.toFloat(),
            size.column.toFloat(),
            if (templateFrame.widthEnabled) {
                collageWidth
            } else {
                0f
            },
            if (templateFrame.heightEnabled()) {
                collageHeight
            } else {
                0f
            }

        )


        return cfv
    }

    /**
     * Both arguments are ignored; the first frame flagged selected is looked up again. If there is
     * one, its label becomes activeName so onChange can match it, and its handles are drawn. If
     * there is none, the border and handles are cleared, as in clearHandles.
     */
    override operator fun invoke(view: CollageFrameView, selected: Boolean) {

        val selects = mCollageFrameView.filter {
            it.frameSelected
        }.firstOrNull()

        if (selects?.frameSelected == true) {
            activeName = selects.collageItem?.label ?: ""

            updateHandles(selects)

            TimestampCache.trace()
        } else {

            mShapeBorder.reset()
            borderMatrix.reset()
            handleRegions.clear()

            invalidate()

        }

    }

    /**
     * The slider value scales 40dp for bordered templates or 15dp otherwise; 0.5 on a narrow
     * template gives 7.5dp in pixels.
     */
    fun setSpaceMarginPercent(space: Float) {
        val defValue = if (templateFrame.isBordered()) SPACE_MARGIN_WIDE else SPACE_MARGIN_NARROW
        spaceMargin = space * defValue
    }

    /**
     * Shrinks the whole view evenly: scale = |margin + extra − width| / width. Width 1000, margin
     * 50 and extra 0 give 0.95. Changing spaceExtra alone does not rescale until spaceMargin is
     * set again.
     */
    var spaceMargin: Float = 0f
        set(value) {
            field = value
            scaleX = abs(field + spaceExtra - mViewWidth) / mViewWidth
            scaleY = scaleX
        }

    /**
     * Also narrows the allowed drag range on both sides in onTouchEvent.
     */
    var spaceExtra = 0f

    val space: Float
        get() {
            return spaceMargin + spaceExtra
        }

    fun setEnableItemTouch(enable: Boolean) {
        for (view in mCollageFrameView) {
            view.setEnableTouch(enable)
        }
    }


    /**
     * Fits every photo to its cell again, then hands on the first photo's bounds in the parent, so
     * a photo that covers its cell at the collage's corner gives this view's own place (nothing
     * when it has no photo).
     */
    fun scaleImages(onScaled: (RectF) -> Unit) {
        mCollageFrameView.forEach { it.resetImage() }
        val frame = firstCollageImage ?: return
        val bitmap = frame.bitmap ?: return
        // Bitmap bounds are mapped by the cell's draw matrix, then offset by the cell's and this
        // view's left and top into parent coordinates. Example: a 200 by 100 bitmap scaled by 2 in
        // a cell at left 30, inside a view at left 10, gives left 40 and width 400.
        val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        frame.drawMatrix.mapRect(bounds)
        bounds.offset((left + frame.left).toFloat(), (top + frame.top).toFloat())
        onScaled(bounds)
    }

    /** Where this view is drawn in its parent, left to top. */
    var position: Pair<Float, Float>
        get() = x to y
        set(value) {
            x = value.first
            y = value.second
        }

    val firstCollageImage: CollageFrameView?
        get() = mCollageFrameView.firstOrNull()

    /**
     * Pixel size of the collage area used by all layout math; both sizes start at 0 and are
     * expected to be set before addOrUpdateItem.
     */
    var mViewHeight: Float = 0f

    val collageSize: Int
        get() = mCollageFrameView.size

    /**
     * Returns null when no cell has the id.
     */
    fun getCollageFrame(id: Int): CollageFrameView? {
        return mCollageFrameView.firstOrNull { it.id == id }
    }

    fun clearHandles() {
        mShapeBorder.reset()
        borderMatrix.reset()
        handleRegions.clear()
        invalidate()
    }


    /**
     * Works only when the uri has a path. The first cell with the id gets that path as its tag and
     * is reloaded with no bitmaps and a fresh fit. The result tells whether any cell matched.
     */
    fun updateImagePath(id: Int, uri: Uri?, freeForm: Boolean): Boolean {
        uri?.path?.let { path ->
            mCollageFrameView.forEach {
                if (it.id == id) {
                    it.collageItem?.tag = path
                    it.loadContent(
                        freeForm,
                        it.collageItem,
                        null,
                        null,
                        true,
                        true
                    )
                    return true
                }
            }

        }
        return false
    }


    var swapViewId: Int?
        get() = mSwapViewId
        set(viewId) {
            mSwapViewId = viewId
        }

    var handleTouchViewOnCollage: StickerSelectionManager? = null


    /**
     * Label of the cell whose handles are shown; it stays empty until a selection is made.
     */
    private var activeName: String = ""

    val collageSelected: CollageFrameView?
        get() = mCollageFrameView.firstOrNull {
            it.frameSelected
        }
    var mViewWidth: Float = 0f

    /**
     * Border in this view's coordinates after borderMatrix; it and handleRegions are replaced on
     * each updateHandles.
     */
    private val mShapeBorder = Path()
    private val handleRegions = ArrayList<CollageRegionShape>()
    private val borderMatrix = Matrix()


    /**
     * The handle held between down and up, set by either touch handler.
     */
    private var touchedHandleRegion: CollageRegionShape? = null

    /**
     * touchPoint is the last accepted position, so dx and dy are measured from it; totalMove sums
     * the accepted deltas.
     */
    private val touchPoint = PointF(0f, 0f)
    private val totalMove = PointF(0f, 0f)


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Converts the dp sizes and scales both handle bitmaps to a width based on mHandleSize while
     * keeping their aspect. The rotate bitmap is 444/300 as wide, so 60px gives 88px. The max(1,
     * …) keeps those widths at least 1, as createScaledBitmap rejects a width of zero.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {


        val strokeWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f,
                context.resources.displayMetrics
            )
        touchSlop =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40f,
                context.resources.displayMetrics
            )
        mHandleSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f,
                context.resources.displayMetrics
            )
        mStrokePaint =
            Paint().apply {
                isAntiAlias = true
                this.strokeWidth = strokeWidth
                color = ContextCompat.getColor(context, R.color.slice_border)
                style = Paint.Style.STROKE
            }
        CornerPathEffect(0f)
        activeName = ""

        dragListener = CollageDragListener(this)
        handleBitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_edit_size_border_h)
        handleBitmap = Bitmap.createScaledBitmap(
            handleBitmap,
            max(1, mHandleSize.toInt()),
            (max(1, mHandleSize.toInt()).toFloat() / handleBitmap.width * handleBitmap.height).toInt(),
            false
        )
        handleBitmapRotate = BitmapFactory.decodeResource(resources, R.drawable.ic_rotate_handle)
        handleBitmapRotate = Bitmap.createScaledBitmap(
            handleBitmapRotate,
            max(1, (mHandleSize * 444 / 300).toInt()),
            (max(1, (mHandleSize * 444 / 300).toInt()).toFloat() / handleBitmapRotate.width * handleBitmapRotate.height).toInt(),
            false
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the border and handles lie on top of the photos.
        super.dispatchDraw(canvas)
        canvas.save()
        if (isEditImage) {
            if (true == templateFrame.isBordered()) {
                canvas.drawPath(mShapeBorder, mStrokePaint)
            }
        } else {
            canvas.drawPath(mShapeBorder, mStrokePaint)
        }


        for (h in handleRegions) {
            val rotation = Matrix()
            val translate = PointF(0f, 0f)
            val point1 = h.pointFs[0]
            val point2 = h.pointFs[1]
            val bitmap = handleBitmap

            // For a VERTICAL handle on a flat segment, the rotate bitmap is drawn centered and
            // unrotated; otherwise the edge bitmap is centered and turned about the midpoint.
            if (h.direction == Direction.VERTICAL) {
                val bitmapSize = handleBitmapRotate
                translate.set(
                    (point1.x + point2.x) / 2 - bitmapSize.width / 2,
                    (point1.y + point2.y) / 2 - bitmapSize.height / 2
                )

                if (point1.y == point2.y) {
                    rotation.postTranslate(translate.x, translate.y)
                    canvas.drawBitmap(bitmapSize, rotation, null)
                    continue
                }

                translate.set(
                    (point1.x + point2.x) / 2 - bitmap.width / 2,
                    (point1.y + point2.y) / 2 - bitmap.height / 2
                )
                rotation.postTranslate(translate.x, translate.y)

                // The angle is atan(horizontal run / vertical rise) between the lower and upper
                // ends. Ends (0,0) and (30,40) give p3 (30,0), distances 30 and 40, and about
                // 36.87°. Since it is built from distances, it always lies between 0 and 90
                // degrees.
                val p1 = h.pointFs.maxByOrNull { it.y }!!
                val p2 = h.pointFs.minByOrNull { it.y }!!
                val p3 = PointF(p1.x, p2.y)

                val dp2p3 = AppUtils.getDistanceTwoPoint(p2, p3)
                val dp3p1 = AppUtils.getDistanceTwoPoint(p3, p1)

                val tan = dp2p3 / dp3p1
                val deg = atan(tan)

                val angle = Math.toDegrees(deg.toDouble()).toFloat()
                tag.toString()
                p1.toString()
                p2.toString()
                p3.toString()
                translate.set((point1.x + point2.x) / 2, (point1.y + point2.y) / 2)

                rotation.postRotate(angle, translate.x, translate.y)

                canvas.drawBitmap(bitmap, rotation, null)
            } else {

                translate.set(
                    (point1.x + point2.x) / 2 - bitmap.width / 2,
                    (point1.y + point2.y) / 2 - bitmap.height / 2
                )
                // For a HORIZONTAL handle on an upright segment (equal x), the bitmap is drawn
                // centered and unrotated.
                if (point1.x == point2.x) {

                    rotation.postTranslate(translate.x, translate.y)
                    canvas.drawBitmap(bitmap, rotation, null)
                    continue
                }
                // Here the angle is atan(horizontal run / vertical rise) through p3 = (p2.x,
                // p1.y); the same (0,0) and (30,40) ends also give about 36.87°.
                val p1 = h.pointFs.maxByOrNull { it.y }!!
                val p2 = h.pointFs.minByOrNull { it.y }!!
                val p3 = PointF(p2.x, p1.y)
                val dp1p3 = AppUtils.getDistanceTwoPoint(p1, p3)
                val dp2p3 = AppUtils.getDistanceTwoPoint(p2, p3)
                val tan = dp1p3 / dp2p3
                val deg = atan(tan)

                val angle = Math.toDegrees(deg.toDouble())
                tag.toString()
                p1.toString()
                p2.toString()
                p3.toString()
                rotation.postTranslate(translate.x, translate.y)

                translate.set((point1.x + point2.x) / 2, (point1.y + point2.y) / 2)

                rotation.postRotate(
                    angle.toFloat(),
                    translate.x,
                    translate.y
                )
                canvas.drawBitmap(bitmap, rotation, null)
            }

        }
        canvas.restore()
    }


    /**
     * Returns the backing list itself, so changes made through it change this view's cells.
     */
    val collageViews: MutableList<CollageFrameView>
        get() = mCollageFrameView


    private var handleBitmapRotate: Bitmap
    private var handleBitmap: Bitmap


    private val dragListener: CollageDragListener
    /**
     * Gap of 40dp that horizontalRange and verticalRange keep between a handle and the cells' far
     * sides.
     */
    private val touchSlop: Float

    /**
     * On down over a handle, the start point and a drag range are stored; directions other than
     * HORIZONTAL and VERTICAL get an open range. On move, the endpoints of every segment with the
     * handle's name are collected from every owning cell, and the move is refused when any
     * endpoint would leave the range shrunk by spaceExtra. Example: range 160 to 340, extra 10,
     * max x 250 and dx 90 → 340 is not below 330, so the move is blocked.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {


        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                loop@ for (h in handleRegions) {
                    if (h.region.contains(event.x.toInt(), event.y.toInt())) {
                        touchedHandleRegion = h
                        touchPoint.set(event.x, event.y)
                        val max = when (h.direction) {
                            Direction.HORIZONTAL -> horizontalRange(h.name)
                            Direction.VERTICAL -> verticalRange(h.name)
                            else -> Lambda(Float.MIN_VALUE, Float.MAX_VALUE)
                        }
                        touchRange = max
                        return true
                    }
                }
            }
            // move the touched handle by the delta since the last event
            MotionEvent.ACTION_MOVE -> {

                // Without a held handle the move is not handled here.
                val handle = touchedHandleRegion ?: return false
                val points = ArrayList<PointF>()
                val temp = collageViews.filter { c ->
                    c.collageItem?.segments?.any { it.name == handle.name } == true
                }
                temp.forEach tp@{ c ->
                    val currentPoint = c.currentPointFs
                    c.collageItem?.segments?.forEach { it ->
                        if (it.name != handle.name) return@forEach
                        points.add(currentPoint[it.positions[0]])
                        points.add(currentPoint[it.positions[1]])
                    }
                }

                val dx = event.x - touchPoint.x
                val dy = event.y - touchPoint.y
                val isReached = when (handle.direction) {
                    Direction.HORIZONTAL -> {
                        val minX = points.minByOrNull(PointF::x)!!.x
                        val maxX = points.maxByOrNull(PointF::x)!!.x

                        !(minX + dx > touchRange.start + spaceExtra && maxX + dx < touchRange.end - spaceExtra)
                    }
                    Direction.VERTICAL -> {
                        val minY = points.minByOrNull(PointF::y)!!.y
                        val maxY = points.maxByOrNull(PointF::y)!!.y
                        !(minY + dy > touchRange.start + spaceExtra && maxY + dy < touchRange.end - spaceExtra)
                    }
                    else -> {
                        true
                    }
                }

                // A refused move leaves touchPoint where it was, so the next delta is measured
                // from the last accepted position.
                if (isReached) {
                    return true
                }

                // Moves whose finger lies outside this view are consumed without moving anything.
                if (event.x > width || event.x < 0 || event.y < 0 || event.y > height) {
                    return true
                }

                totalMove.apply {
                    x += dx
                    y += dy
                }


                touchPoint.set(event.x, event.y)
                // Each cell is checked for a move with the handle's name; the matching move's
                // offset grows by dx or dy, depending on its own direction.
                collageViews.forEach {

                    val ml = it.moves
                    val m = ml.firstOrNull { m ->
                        m.move.name == handle.name
                    }

                    if (m != null) {
                        when (Direction.parse(m.move.direction)) {
                            Direction.HORIZONTAL -> {
                                m.moveX += dx
                            }
                            Direction.VERTICAL -> {
                                m.moveY += dy
                            }
                            else -> {

                            }
                        }
                        // The path is laid out again, then the cell's size and margins are
                        // recomputed from the new bounds. Assigning layoutParams back asks the
                        // parent for a new layout, and onChange refreshes the handles when this
                        // cell is the active one.
                        it.layoutPath()

                        val size = it.computeCollageBounds()
                        val layout = it.layoutParams as LayoutParams
                        layout.width = size.row
                        layout.height = size.column
                        layout.leftMargin = size.origin.x.toInt()
                        layout.topMargin = size.origin.y.toInt()
                        it.layoutParams = layout
                        it.onChangePath?.onChange(it)
                        it.invalidate()
                    }
                }
                return true
            }

            // The range is reopened and the handle released; the event then also goes to the base
            // handler below.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                touchRange.apply {
                    end = Float.MAX_VALUE
                    start = Float.MIN_VALUE
                }

                touchedHandleRegion = null
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Open range used until a handle is pressed and after each release.
     */
    private var touchRange = Lambda(Float.MIN_VALUE, Float.MAX_VALUE)


    /**
     * The same cell list, read as RadiusLayer items.
     */
    val collageInfo: List<RadiusLayer>
        get() {
            return mCollageFrameView
        }


    /**
     * Converted once from the application's display metrics when the companion is first used, so
     * MyApplication.instance has to be available by then.
     */
    companion object {
        private val DEFAULT_PADDING = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 30f,
            MyApplication.instance.resources.displayMetrics
        )
        private val SPACE_MARGIN_NARROW = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f,
            MyApplication.instance.resources.displayMetrics
        )
        private val SPACE_MARGIN_WIDE = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 40f,
            MyApplication.instance.resources.displayMetrics
        )

        /** Pixels of spacing for a border slider at its full value (the value runs 0 to 1). */
        val PADDING_SCALE = DEFAULT_PADDING
        /**
         * Vertical spacing uses the same 30dp scale as horizontal spacing.
         */
        val PADDING_SCALE_VERTICAL = DEFAULT_PADDING

        /** Pixels of corner radius for the corner slider at its full value. */
        val RADIUS_SCALE = DEFAULT_PADDING * 2


    }

}
