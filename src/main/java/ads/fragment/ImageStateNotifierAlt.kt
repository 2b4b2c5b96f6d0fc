package ads.fragment

import J6.b_2
import app.di2.StickerStateChanged
import app.sticker.text.BitmapSticker

object ImageStateNotifierAlt : (BitmapSticker) -> Unit {
    override fun invoke(stickerView: BitmapSticker) {
        b_2.b()
            .e(
                StickerStateChanged(
                    stickerView.stickerId,
                    stickerView.pathInfos.isNotEmpty() != false,
                    stickerView.historyList.isNotEmpty() != false,
                )
            )
    }
}
