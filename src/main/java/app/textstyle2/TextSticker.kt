/*
 * Pairs a sticker id and drawable icon with its TextStickerModel and a mutable selected flag.
 */
package app.textstyle2

import androidx.annotation.DrawableRes
import app.model.TextStickerModel

class TextSticker(
    val id: String, @DrawableRes val iconRes: Int,
    val textStickerModel: TextStickerModel,
    var selected: Boolean = false
) {
    companion object
}
