/*
 * Hands a chosen text sticker, plus the optional pack's font name, to the panel's setSticker for
 * the shared currentViewId, together with the panel's option listener.
 */
package app.sticker.ui

import app.model.TextFontModel
import app.model.TextStickerModel

class StickerInfoCallback(private val panel: TextStickerEditorView, private val stickerPack: TextFontModel?) :
    (TextStickerModel) -> Unit {
    override fun invoke(stickerInfo: TextStickerModel) {
        val id = TextStickerEditorView.currentViewId

        val optionChangeListeners =
            panel.optionChangeListener
        panel.setSticker(stickerInfo, stickerPack?.fontName, id, optionChangeListeners)
    }

}
