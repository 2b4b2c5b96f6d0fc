package sticker.events

import android.view.MotionEvent
import com.xiaopo.flying.sticker.StickerView

/**
 * What a sticker's corner icon does while it is touched: the sticker view hands it the touch
 * from down to up.
 */
interface StickerIconEvent {
    fun onActionDown(stickerView: StickerView, event: MotionEvent)
    fun onActionMove(stickerView: StickerView, event: MotionEvent)
    fun onActionUp(stickerView: StickerView, event: MotionEvent)
}
