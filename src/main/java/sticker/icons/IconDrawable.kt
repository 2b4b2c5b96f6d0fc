package sticker.icons

import android.view.MotionEvent
import com.xiaopo.flying.sticker.StickerView
import sticker.events.StickerIconEvent

/**
 * The third corner icon of a sticker (edit for a text, erase for an image): releasing it opens the
 * sticker's editor, as touching the sticker does.
 */
class IconDrawable : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.currentSticker?.let { stickerView.T?.onStickerTouchedDown(it) }
    }
}
