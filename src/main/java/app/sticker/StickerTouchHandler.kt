package app.sticker

import android.content.Context
import android.graphics.Matrix
import android.graphics.Region
import android.util.Size
import android.view.MotionEvent
import app.gesture.MultiTouchDetector
import app.gesture.TouchCallback

/**
 * The touch rules of a sticker view: a touch on the sticker is reported to the selection callback
 * p; while the sticker is in edit, one finger moves it and two fingers pinch and turn it about its
 * centre, and a tap on a corner icon runs that icon's action (l for the bottom-right icon, n for
 * the top-left one). Action 101 is the selection manager's hand-back of a press: it starts a
 * gesture like ACTION_DOWN without being reported again.
 */
class StickerTouchHandler(context: Context) {
    /** Removes the sticker view. */
    var k: ((StickerView2) -> Unit)? = null
    /** Runs for a tap on the bottom-right icon. */
    var l: (() -> Unit)? = null
    /** Zoom action. */
    var m: (() -> Unit)? = null
    /** Runs for a tap on the top-left icon. */
    var n: (() -> Unit)? = null
    /** Delete action. */
    var o: (() -> Unit)? = null
    /** Told of each press on the sticker and of its release. */
    var p: TouchCallback? = null

    /** Touch areas of the icons, written by the icons as they are drawn. */
    val topLeftRegion = Region()
    val bottomRightRegion = Region()

    private var matrix: Matrix? = null
    private var contentSize: Size? = null
    private var fixedPosition = false
    private var fixedSize = false
    private var tracking = false
    private var iconRegion: Region? = null
    private var moved = false

    private val detector = MultiTouchDetector(context, object : MultiTouchDetector.SimpleMultiTouchListener() {
        override fun onScaleBegin(detector: MultiTouchDetector) {
            moved = true
        }

        override fun onScale(detector: MultiTouchDetector) {
            val target = matrix ?: return
            if (iconRegion != null || fixedSize) return
            val center = center(target)
            target.postScale(detector.scaleFactor, detector.scaleFactor, center[0], center[1])
        }

        override fun onRotate(detector: MultiTouchDetector) {
            val target = matrix ?: return
            if (iconRegion != null || fixedSize) return
            val center = center(target)
            target.postRotate(detector.angleDelta, center[0], center[1])
        }

        override fun onTranslate(detector: MultiTouchDetector) {
            val target = matrix ?: return
            if (iconRegion != null || fixedPosition) return
            target.postTranslate(detector.focusDeltaX, detector.focusDeltaY)
        }
    })

    /** The centre of the content, mapped through the matrix. */
    private fun center(target: Matrix): FloatArray {
        val size = contentSize ?: return floatArrayOf(0f, 0f)
        val point = floatArrayOf(size.width / 2f, size.height / 2f)
        target.mapPoints(point)
        return point
    }

    /**
     * Handles one event of the sticker view. region is the sticker's outline on screen; size the
     * content's size in its own pixels, which matrix maps onto the view. fixedPosition keeps the
     * sticker from moving, fixedSize from being pinched or turned. Returns whether the view takes
     * the touch; a press outside the sticker is left to the views below.
     */
    fun handleTouch(
        inEdit: Boolean,
        view: StickerView2,
        event: MotionEvent,
        size: Size,
        matrix: Matrix,
        region: Region,
        fixedPosition: Boolean,
        fixedSize: Boolean
    ): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, ACTION_SELECTED -> {
                val icon = when {
                    !inEdit -> null
                    bottomRightRegion.contains(x, y) -> bottomRightRegion
                    topLeftRegion.contains(x, y) -> topLeftRegion
                    else -> null
                }
                if (icon == null && !region.contains(x, y)) {
                    tracking = false
                    return false
                }
                this.matrix = matrix
                this.contentSize = size
                this.fixedPosition = fixedPosition
                this.fixedSize = fixedSize
                tracking = true
                iconRegion = icon
                moved = false
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    detector.onTouchEvent(event)
                    p?.onTouch(view, event, event.getPointerId(0))
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!tracking) return false
                detector.onTouchEvent(event)
                tracking = false
                val icon = iconRegion
                iconRegion = null
                if (icon != null && !moved && event.actionMasked == MotionEvent.ACTION_UP && icon.contains(x, y)) {
                    if (icon === bottomRightRegion) l?.invoke() else n?.invoke()
                }
                p?.onTouch(view, event, event.getPointerId(event.actionIndex))
                view.invalidate()
                return true
            }
            else -> {
                if (!tracking) return false
                detector.onTouchEvent(event)
                view.invalidate()
                return true
            }
        }
    }

    companion object {
        /** The action code of a press that the selection manager hands back to the view. */
        const val ACTION_SELECTED = 101
    }
}
