package app.ui

import android.view.MotionEvent
import app.gesture.TouchCallback

/**
 * A view whose touches go through a StickerSelectionManager: it reports its touches to the
 * callback it is given, and the manager puts it in or out of edit (selected) state.
 */
interface ImageContentSource {
    fun enterEdit()

    fun exitEdit()

    /** A touch that the manager hands back to the view (e.g. the press that selected it). */
    fun handleTouch(event: MotionEvent)

    fun setTouchListener(listener: TouchCallback)
}
