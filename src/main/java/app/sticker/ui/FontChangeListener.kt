package app.sticker.ui

import app.model.TextFontModel
import app.textstyle2.TextSticker

/** The font panel's changes for the sticker with the given index. */
interface FontChangeListener {
    fun onFontChanged(index: Int, font: TextFontModel)

    /** A preset text style was picked: the sticker takes all its styles. */
    fun applyFont(index: Int, textSticker: TextSticker)
}
