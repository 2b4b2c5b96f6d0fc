package ads.fragment

import J6.b_2
import app.di2.StickerStateChanged
import app.sticker.text.BitmapSticker

/**
 * Posts whether the sticker has path infos and history entries, keyed by its stickerId.
 */
object ImageStateNotifier : (BitmapSticker) -> Unit {
    override fun invoke(stickerView: BitmapSticker) {
        b_2.b()
            .e(
                StickerStateChanged(
                    stickerView.stickerId,
                    stickerView.pathInfos.isNotEmpty() ,
                    stickerView.historyList.isNotEmpty() ,
                )
            )
    }
}
