/*
 * Posts a StickerStateChanged event on the default EventBus with the sticker's id and whether its
 * pathInfos and its historyList each hold any entries.
 */
package ads.fragment

import org.greenrobot.eventbus.EventBus
import app.di2.StickerStateChanged
import app.sticker.text.BitmapSticker

object ImageStateNotifier : (BitmapSticker) -> Unit {
    override fun invoke(stickerView: BitmapSticker) {
        EventBus.getDefault()
            .post(
                StickerStateChanged(
                    stickerView.stickerId,
                    stickerView.pathInfos.isNotEmpty() ,
                    stickerView.historyList.isNotEmpty() ,
                )
            )
    }
}
