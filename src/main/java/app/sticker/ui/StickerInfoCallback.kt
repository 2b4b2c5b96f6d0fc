package app.sticker.ui

import app.model.StickerInfo
import app.model.StickerPack

class StickerInfoCallback(private val panel: TextStickerEditorView, private val stickerPack: StickerPack?) :
    kotlin.jvm.functions.Function1<StickerInfo, Unit> {
    override fun invoke(stickerInfo: StickerInfo) {
        val id = TextStickerEditorView.currentViewId

        val optionChangeListeners =
            panel.optionChangeListener
        // A null pack passes a null font name, and the listener may also be null.
        panel.setSticker(stickerInfo, stickerPack?.fontName, id, optionChangeListeners)
    }

}
