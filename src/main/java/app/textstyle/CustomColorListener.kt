/*
 * Handles a colour chosen in the picker dialog for a text background panel. It wraps the colour in
 * a single-colour model with a fresh view id, stores it as the panel's selection and reports it to
 * the panel's listener. It then adds the colour to the panel's swatch adapter as the selected
 * entry.
 */
package app.textstyle

import android.view.View
import app.background3.ColorModel
import app.collage.picker.ColorAdapter2
import app.colorpicker.ColorPickerDialog
import app.util3.toHexColor

class CustomColorListener(val textBackgroundPanel: TextBackgroundPanel) : ColorPickerDialog.ColorPickCallback  {
    override fun onColorSelected(pickedColor: Int) {
        val colorModel = ColorModel(View.generateViewId(),
            ColorModel.ColorType.NORMAL,
            arrayListOf(pickedColor.toHexColor()),
            arrayListOf(pickedColor))
        textBackgroundPanel.selectedColor = colorModel
        textBackgroundPanel.onTextBackgroundChange?.onTextPresetChanged(
            textBackgroundPanel.selectedColor
        )

        // Insert the picked color into the adapter and refresh the selection state
        val adapter = textBackgroundPanel.colorAdapter
        val color = textBackgroundPanel.selectedColor!!
        val items = adapter.items
        // Before the colour is inserted, entries of type NONE are marked selected and every other
        // selected entry is cleared, each with a payload change notification.
        items.forEachIndexed { index, item ->
            if (item != null && item.modelType == ColorModel.ColorType.NONE) {
                item.isSelected = true
                adapter.notifyItemChanged(index, Unit)
            } else if (item != null && item.isSelected) {
                item.isSelected = false
                adapter.notifyItemChanged(index, Unit)
            }
        }
        val insertPosition = adapter.insertPosition
        // With five swatches the colour goes to index 2, after the first two; with two or fewer
        // swatches it goes to index 0.
        if (items.size > insertPosition) {
            items.add(insertPosition, color)
        } else {
            items.add(0, color)
        }
        adapter.notifyDataSetChanged()
        adapter.selectItem(color)
        adapter.onItemsInsertedListener?.invoke(arrayListOf(color))

    }

}

/** The swatch list opens with the none and picker entries; a picked colour goes after them. */
private val ColorAdapter2.insertPosition: Int get() = 2
