/*
 * Takes a color chosen in the picker dialog, wraps it as a new NORMAL palette entry, makes it the
 * owner's selected color, reports it for the current text sticker and then appends it to the
 * palette.
 */
package app.textstyle

import app.background3.ColorModel
import app.colorpicker.ColorPickerDialog.ColorPickCallback
import app.util3.toHexColor
import app.sticker.ui.TextStickerEditorView

class ColorItemSelector(
    private val owner: TextColorPicker
) : ColorPickCallback {
    override fun onColorSelected(color: Int) {
        // Add to palette
        val newColor = ColorModel(
            id = owner.colorAdapter.items.size + 1,
            type = ColorModel.ColorType.NORMAL,
            colorHex = arrayListOf(color.toHexColor()),
            colorInt = arrayListOf(color)
        )
        owner.selectedColor = newColor
        owner.onChangeTextColor?.onTypefaceChanged(TextStickerEditorView.currentViewId, newColor)
        owner.colorAdapter.addItem(newColor)
    }
}
