package app.sticker.ui

import app.background3.ColorGroup
import app.model.BaseItemModel
import app.model.TextFontModel
import app.model.TextStickerModel

/**
 * What the text sticker editor and its panels report, each for the sticker whose index they name.
 */
interface StickerChangeListener : OnTextStyleChangeListener, FontChangeListener, FontSizeListener {
    /** Adds a new text sticker with the font (if any), and hands its data to callback. */
    fun addSticker(index: Int, font: TextFontModel?, callback: (TextStickerModel) -> Unit)

    /** The typed text, its lines joined by CRLF. */
    fun onFontNameChanged(index: Int, name: String)

    /** A text template (a label image, …) was picked for the sticker. */
    fun onTextInfoApplied(index: Int, item: BaseItemModel)

    /** The highlight colours per letter, or the colour group they come from; both null resets. */
    fun onShaderChanged(index: Int, colors: List<Int>?, group: ColorGroup?)
}
