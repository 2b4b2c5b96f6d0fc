package app.textstyle

import android.view.View
import app.background3.ColorModel
import app.colorpicker.ColorPickerDialog
import app.sticker.ui.TextStickerEditorView
import app.util3.toHexColor

/**
 * Sends a colour picked in the dialog to the shadow panel's listener as the shadow colour of the
 * current sticker, like a palette colour.
 */
class ColorPickDelegate(private val view: TextShadowView) : ColorPickerDialog.ColorPickCallback {
    override fun onColorSelected(color: Int) {
        val model = ColorModel(View.generateViewId(), ColorModel.ColorType.NORMAL, arrayListOf(color.toHexColor()), arrayListOf(color))
        view.onChangeShadowText?.onTextChanged(TextStickerEditorView.currentViewId, model)
        view.setOldColor(color)
    }
}
