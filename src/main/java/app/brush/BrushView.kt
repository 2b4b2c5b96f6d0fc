/*
 * Drawing surface that sends touch strokes to the current BrushPattern, which paints into an
 * offscreen drawBitmap through a shared Canvas; onDraw copies that bitmap to the screen. A brush
 * change from applyBrush is stored in pendingBrush and takes over at once only when no stroke is
 * active and no clear or reset is pending; otherwise the next ACTION_UP makes the swap. Each
 * finished stroke pushes the brush onto brushStack, refreshes every done item's cachedStrokes and
 * posts a BrushActionEvent with the stack's done and redo flags. isClearPending and isResetPending
 * block touch input until FinishEditAction or FinishPreviewAction clears them.
 */
package app.brush

import app.brush2.BrushPattern
import app.brush2.SmoothBrush
import app.di2.BrushActionEvent
import app.editor.model.BrushStackProvider
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.util3.TimestampCache
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

class BrushView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), BrushStackProvider {

    /**
     * Settings from the last applyBrush call (or the startup defaults), exposed through
     * lastConfig.
     */
    class BrushConfig(
        val isPreview: Boolean,
        val brushType: BrushType,
        val sizeLevel: Int,
        val brushPercent: Float,
        val pathImages: List<String>?
    )

    /**
     * While either flag is true, onTouchEvent consumes every event and applyBrush only stores the
     * new brush in pendingBrush.
     */
    var isResetPending = false
    var isClearPending = false
    val brushStack = BrushStack()
    private var currentBrush: BrushPattern = SmoothBrush()
    private val canvas: Canvas = Canvas()

    /**
     * Blank bitmap the size of the display; drawBitmap is a mutable copy of it, and the shared
     * canvas draws into that copy.
     */
    var baseBitmap: Bitmap
    var drawBitmap: Bitmap
    private var brushConfig: BrushConfig? = null
    var isEditable = false
    private val paint = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
    }

    /**
     * Stays -1 until applyBrush runs, so an ACTION_UP before then calls setColor(-1) and
     * setProgress(1f) on the brush.
     */
    private var brushIntensity = -1
    private var brushSizePercent = 1f
    private var pendingBrush: BrushPattern? = null
    private var isStrokeActive = false
    /**
     * Starts at ACTION_UP, so the first applyBrush can swap brushes at once.
     */
    private var actionState = MotionEvent.ACTION_UP

    init {
        // API 31 and above uses a hardware layer; older versions draw in software.
        val hwType = if (Build.VERSION.SDK_INT >= 31) {
            LAYER_TYPE_HARDWARE
        } else {
            LAYER_TYPE_SOFTWARE
        }

        setLayerType(hwType, null)
        // Seeds the config from the default brush: its color goes into the sizeLevel slot and
        // getWidth2() into brushPercent.
        brushConfig = BrushConfig(
            currentBrush.isSequential(),
            currentBrush.getType(),
            currentBrush.color,
            currentBrush.getWidth2(),
            null
        )

        currentBrush.canvas = canvas
        brushStack.pushBrush(currentBrush)

        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels

        // Sized from the display metrics, not from the view's measured size.
        baseBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true)

        canvas.setBitmap(drawBitmap)
    }

    fun applyBrush(
        isPreview: Boolean,
        type: BrushType,
        sizeLevel: Int,
        brushPercent: Float,
        pathImages: List<String>?
    ) {
        brushConfig = BrushConfig(isPreview, type, sizeLevel, brushPercent, pathImages)

        when (type) {
            BrushType.SHAPE,
            BrushType.GLITTER -> {
                // Image brushes are rebuilt when the type, the image list or sizeLevel versus the
                // brush color differs; other types are rebuilt only on a type change. For example,
                // NORMAL to NORMAL with a new sizeLevel builds no brush and only reaches setColor
                // below.
                val isChange = type != currentBrush.getType() || !currentBrush.isSameImages(pathImages)
                val isChangeColor = sizeLevel != currentBrush.color
                if (isChange || isChangeColor) {
                    val brush = BrushFactory.createBrush(isPreview, type, context, pathImages)
                    pendingBrush = brush
                    brush.setColor(sizeLevel)
                    brush.setProgress(brushPercent)

                    // A new brush only takes over immediately when no stroke is in progress
                    if (actionState == MotionEvent.ACTION_UP && !isClearPending && !isResetPending) {
                        currentBrush = pendingBrush!!
                        brushStack.pushBrush(currentBrush)
                        currentBrush.canvas = canvas
                    }
                }

            }
            else -> {
                if (type != currentBrush.getType()) {
                    val brush = BrushFactory.createBrush(isPreview, type, context, pathImages)
                    pendingBrush = brush
                    brush.setColor(sizeLevel)
                    brush.setProgress(brushPercent)

                    if (actionState == MotionEvent.ACTION_UP && !isClearPending && !isResetPending) {
                        currentBrush = pendingBrush!!
                        brushStack.pushBrush(currentBrush)
                        currentBrush.canvas = canvas
                    }
                }
            }
        }

        // Stored even during a stroke, so the ACTION_UP branch that keeps the same brush can apply
        // them afterwards.
        brushIntensity = sizeLevel
        brushSizePercent = brushPercent

        if (actionState == MotionEvent.ACTION_UP && !isClearPending && !isResetPending) {
            currentBrush.setColor(brushIntensity)
            currentBrush.setProgress(brushSizePercent)
        }
    }

    override fun getActionBrushStack(): BrushStack {
        return brushStack
    }

    fun getBitmap(): Bitmap {
        return drawBitmap
    }

    /** The canvas that strokes are drawn on, into drawBitmap. */
    val drawCanvas: Canvas get() = canvas

    /** The brush that draws the strokes now. */
    val patternDrawer: BrushPattern get() = currentBrush

    /** The brush settings last applied. */
    val lastConfig: BrushConfig? get() = brushConfig

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing stops once drawBitmap has been recycled.
        if (!drawBitmap.isRecycled) {
            canvas.drawBitmap(drawBitmap, matrix, paint)
            currentBrush.drawBackground(canvas)
        }
    }

    var mIndexParentView: Int = -1

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isResetPending || isClearPending) {
            return true
        }

        // Returning false lets the event go to views underneath.
        if (!isEditable) {
            return false
        }

        val parent = parent as? ViewGroup
        val indexOfChild = parent?.indexOfChild(this) ?: -1
        val childCount = parent?.childCount

        // Raises this view above its siblings when it is not already the last child.
        if (indexOfChild >= 0 && childCount != null && indexOfChild != childCount - 1) {
            bringToFront()
        }

        val touchX = event.x
        val touchY = event.y

        // The raw action is stored, so any value other than ACTION_UP, including a move, makes
        // applyBrush defer its swap.
        actionState = event.action

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Moves reach the brush only after an ACTION_DOWN began a stroke, but the view
                // still redraws.
                if (isStrokeActive) {
                    currentBrush.apply {
                        // The mode values set in this method are 0 for down, 2 for move and 1 for
                        // up.
                        mode = 2
                        TimestampCache.trace()
                        tempPoint.set(touchX, touchY)
                        onTouchMove(touchX, touchY)
                    }
                }

                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                isStrokeActive = false
                currentBrush.apply {
                    mode = 1
                    TimestampCache.trace()
                    tempPoint.set(touchX, touchY)
                    onTouchUp(touchX, touchY)
                }

                brushStack.pushBrush(currentBrush)

                // Every done item gets its cachedStrokes rebuilt as a copy of its current strokes.
                for (item in brushStack.done) {
                    val cachedStrokes = item.cachedStrokes
                    cachedStrokes.clear()
                    cachedStrokes.addAll(item.strokes)
                }

                // pendingBrush is never cleared, so after the swap it equals currentBrush and
                // later strokes take the else branch.
                if (pendingBrush != null && pendingBrush != currentBrush) {
                    currentBrush = pendingBrush!!
                    brushStack.pushBrush(currentBrush)
                    currentBrush.canvas = canvas
                } else {
                    currentBrush.setProgress(brushSizePercent)
                    currentBrush.setColor(brushIntensity)
                }

                invalidate()
                EventDispatcher.getDefault().post(BrushActionEvent(brushStack.isDoneHas(), brushStack.isRedoPossible()))
            }

            MotionEvent.ACTION_CANCEL -> {
                isStrokeActive = false
                // Cancel resets the state without calling onTouchUp or pushing onto the stack.
                actionState = MotionEvent.ACTION_UP
            }

            MotionEvent.ACTION_DOWN -> {
                isStrokeActive = true
                currentBrush.apply {
                    mode = 0
                    TimestampCache.trace()
                    tempPoint.set(touchX, touchY)
                    onTouchDown(touchX, touchY)
                }
                invalidate()
            }
        }

        return true
    }


    /**
     * brushSizePercent is left unchanged, so the next ACTION_UP that keeps the same brush resets
     * the size to the last applyBrush value.
     */
    fun setPercentBrushSize(size: Float) {
        currentBrush.setProgress(size)
    }
}
