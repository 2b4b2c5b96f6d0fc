/*
 * Abstract sticker image view that owns a StickerTouchHandler and wires it to the view's flip,
 * delete, copy and zoom hooks and to the remove and touch listeners. enterEdit and exitEdit toggle
 * edit mode and redraw. A dashed white 1dp stroke paint is prepared for the cross path. Listener
 * setters forward each new value to the handler so that later assignments reach it.
 */
package app.sticker

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.gesture.TouchCallback
import app.ui.ImageContentSource
import app.ui.ScalableView
import app.util3.DpConverter
import app.util3.StoragePaths

abstract class  StickerView2@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ImageContentSource, ScalableView {

    /**
     * Every assignment is forwarded to stickerTouchEvent.k; init copies the initial null.
     */
    var onRemoveSticker : ((StickerView2) -> Unit)? = null
        set(value) { field = value
            stickerTouchEvent.k = value }

    var mIsDrawCrossRotate = false
    open var mInEdit = true
    var mEnableTouch = true
    var showButtonController = true
    var mPathCrossEffect: DashPathEffect
    var mPathCross = Path()
    var mPaintCross : Paint
    val stickerTouchEvent: StickerTouchHandler

    open var stickerType = StickerType.IMAGE_STICKER
    abstract fun onFlip()
    open fun onDelete(){}
    abstract fun onCopy()
    open fun onZoom(){}

    /**
     * Every assignment, including the one made by setTouchListener, is forwarded to
     * stickerTouchEvent.p.
     */
    open var onTouchContent: TouchCallback? = null
        set(value) { field = value
            stickerTouchEvent.p = value }

    final override fun exitEdit() {
        mInEdit = false
        invalidate()
    }

    final override fun enterEdit() {
        mInEdit = true
        invalidate()
    }

    final override fun setTouchListener(listener: TouchCallback) {
        onTouchContent = listener
    }

    var ignoredCheckDoubleClick = false

    /**
     * ignoredCheckDoubleClick is true only while this event runs synchronously through
     * onTouchEvent.
     */
    final override fun handleTouch(event: MotionEvent) {
        ignoredCheckDoubleClick = true
        onTouchEvent(event)
        ignoredCheckDoubleClick = false
    }

    init {
        val dp = StoragePaths.dp2Px
        mPathCrossEffect = DashPathEffect(floatArrayOf(DpConverter.dpToPx(dp), DpConverter.dpToPx(dp),
            DpConverter.dpToPx(dp), DpConverter.dpToPx(dp)), 0F)
        mPaintCross = Paint().apply {
            pathEffect = mPathCrossEffect
            isAntiAlias=true
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = DpConverter.dpToPx(1F)
        }

        // The lambdas call the hooks when they are invoked, so subclass overrides run even though
        // the handler is built in the base constructor.
        stickerTouchEvent = StickerTouchHandler(context).apply {
            k = onRemoveSticker
            l = {onFlip()}
            o = {onDelete()}
            n = {onCopy()}
            m = {onZoom()}
        }
    }

    abstract override fun onLayoutChanged(w: Int, h: Int)

    fun setEnableTouch(enable: Boolean) {
        mEnableTouch = enable
    }

    var onUnselected : ((StickerView2) -> Unit)? = null
}
