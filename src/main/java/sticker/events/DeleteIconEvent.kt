package sticker.events

import android.view.MotionEvent
import com.xiaopo.flying.sticker.StickerView

/** Removes the selected sticker when its delete icon is released. */
class DeleteIconEvent : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.removeCurrentSticker()
    }
}
