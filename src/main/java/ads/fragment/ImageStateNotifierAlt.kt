/*
 * Posts the same StickerStateChanged event as ImageStateNotifier; comparing a non-null Boolean
 * with != false gives that Boolean back, so both flags match.
 */
package ads.fragment

import org.greenrobot.eventbus.EventBus
import app.di2.StickerStateChanged
import app.sticker.text.BitmapSticker

object ImageStateNotifierAlt : (BitmapSticker) -> Unit {
    override fun invoke(stickerView: BitmapSticker) {
        EventBus.getDefault()
            .post(
                StickerStateChanged(
                    stickerView.stickerId,
                    stickerView.pathInfos.isNotEmpty() != false,
                    stickerView.historyList.isNotEmpty() != false,
                )
            )
    }
}
