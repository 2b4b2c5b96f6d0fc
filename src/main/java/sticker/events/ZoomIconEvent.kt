package sticker.events

import android.view.MotionEvent
import com.xiaopo.flying.sticker.StickerView

/** Dragging the zoom icon scales and turns the selected sticker about its centre. */
class ZoomIconEvent : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {
        stickerView.zoomAndRotateCurrentSticker(event)
    }

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.currentSticker?.let { stickerView.T?.onStickerZoomFinished(it) }
    }
}
