package app.ui

import android.view.MotionEvent
import app.gesture.TouchCallback

/**
 * A view on the editor's canvas that the sticker selection manager selects and deselects, and that
 * reports its touches to the manager's callback.
 */
interface ImageContentSource {
    /** Shows the view as selected. */
    fun enterEdit()

    /** Shows the view as not selected. */
    fun exitEdit()

    /** Runs a touch that the selection manager hands back to the view. */
    fun handleTouch(event: MotionEvent)

    /** The callback that the view tells of its touches. */
    fun setTouchListener(listener: TouchCallback)
}
