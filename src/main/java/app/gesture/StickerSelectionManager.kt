/*
 * Tracks which sticker in stickers is being touched and which one is in edit mode.
 * attachTouchListeners installs touchListener on every sticker. While nothing is selected, a down
 * (or action 101) makes that sticker selectedView, puts it alone in edit mode, brings it to front,
 * replays the event to it as 101 and fires onStickerSelected. An up, cancel or 100 on the same
 * sticker clears selectedView but leaves edit mode on, and fires onStickerTapped when pointerId is
 * non-null.
 */
package app.gesture

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.sticker.StickerType
import app.sticker.StickerView2
import app.ui.ImageContentSource
import app.util3.TimestampCache

class StickerSelectionManager {
    var selectedView: ImageContentSource? = null
    private set

    /**
     * Listeners are set only by attachTouchListeners, so stickers added later get none until it is
     * called again.
     */
    val stickers = ArrayList<ImageContentSource>()
    
    var onStickerSelected: ((View, Int?) -> Unit)? = null
    var onStickerTapped: ((View) -> Unit)? = null
    /** Told when unselectAll leaves nothing selected (the collage screen closes its panels). */
    var onUnselectedAll: (() -> Unit)? = null

    val touchListener = object : TouchCallback {
        override fun onTouch(
            view: ImageContentSource,
            event: MotionEvent,
            pointerId: Int?
        ) {

            // trace of the touch, nothing is printed
            TimestampCache.timestamps
            view.toString()
            event.toString()
            // 100 and 101 are app-defined action codes
            if (selectedView == null) {
                // While another sticker is selected, downs on any sticker are ignored until that
                // one lifts.
                if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == 101) {
                    selectedView = view
                    selectSticker(view)
                    // The copy leaves the caller's event unchanged while the sticker sees action
                    // 101.
                    val newEvent = MotionEvent.obtain(event)
                    newEvent.action = 101
                    view.handleTouch(newEvent)
                    if (view is View) {
                        onStickerSelected?.invoke(view, null)
                    }
                }
            } else {
                if (view == selectedView && (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL || event.actionMasked == 100)) {
                    selectedView = null
                    if (pointerId != null && view is View) {
                        onStickerTapped?.invoke(view)
                    }
                }
            }
        }
    }

    /**
     * Passing null, or a sticker not in the list, takes every sticker out of edit mode.
     */
    fun selectSticker(sticker: ImageContentSource?) {
        stickers.forEach {
            if (sticker == it) {
                it.enterEdit()
            } else {
                it.exitEdit()
            }
        }
        if (sticker is View) {
            sticker.bringToFront()
        }
    }

    /**
     * Sends a synthetic down then up through touchListener, both at (0, 0) with an event time 100
     * ms after the down time. pointerId is null, so onStickerTapped never fires here.
     */
    fun simulateTap(viewSelected: ImageContentSource) {
        val time = SystemClock.uptimeMillis()
        val eventTime = SystemClock.uptimeMillis() + 100
        val x = 0.0f
        val y = 0.0f
        val metaState = 0
        MotionEvent.obtain(
            time,
            eventTime,
            MotionEvent.ACTION_DOWN,
            x,
            y,
            metaState
        ).apply {
            touchListener.onTouch(viewSelected, this, null)
        }

        MotionEvent.obtain(
            time,
            eventTime,
            MotionEvent.ACTION_UP,
            x,
            y,
            metaState
        ).apply {
            touchListener.onTouch(viewSelected, this, null)
        }
    }

    fun attachTouchListeners() {
        stickers.forEach { it.setTouchListener(touchListener)
        }
    }
    
    fun clearSelection() {
        selectedView = null
        selectSticker(selectedView)
    }

    /** Clears the selection and tells onUnselectedAll, whose handler may call clearSelection. */
    fun unselectAll() {
        clearSelection()
        onUnselectedAll?.invoke()
    }
    
    companion object {

        /**
         * Leaves the list unchanged: each StickerView2 that is not a photo or description sticker
         * only exits edit mode. It returns the type of the last such sticker in list order, or
         * null if there is none.
         */
        fun removeOtherStickers(selectionManager: StickerSelectionManager): StickerType? {
            val ignoreTypes = listOf(StickerType.PHOTO_STICKER, StickerType.DESCRIPTION_STICKER)
            var removedType: StickerType? = null
            selectionManager.stickers.forEach {
                if (it is StickerView2 && !(ignoreTypes.contains(it.stickerType))) {
                    it.exitEdit()
                    removedType = it.stickerType
                }
            }
            return removedType
        }
    }
}
