package app.textstyle

import android.view.View
import app.background3.ColorModel
import app.colorpicker.ColorPickerDialog
import app.sticker.ui.TextStickerEditorView
import app.util3.toHexColor

/**
 * Sends a colour picked in the dialog to the border panel's listener as the border colour of the
 * current sticker, like a palette colour.
 */
class BorderColorSelector(private val picker: BorderColorPicker) : ColorPickerDialog.ColorPickCallback {
    override fun onColorSelected(color: Int) {
        val model = ColorModel(View.generateViewId(), ColorModel.ColorType.NORMAL, arrayListOf(color.toHexColor()), arrayListOf(color))
        picker.setOldColor(color)
        picker.onTextBorderChange?.onTextureChanged(TextStickerEditorView.currentViewId, model)
    }
}
