/*
 * Click listener that reads its target and data according to kind. Kind 0 selects a color in a
 * PhotoPickerAdapter and reports it; any other kind reports and selects a menu item in a
 * TextOptionAdapter.
 */
package minebex.photopicker

import android.view.View
import app.background3.ColorModel
import app.model.MenuItem
import app.picker.TextOptionAdapter

class ClickHandler(val position: Int, val kind: Int, val target: Any, val data: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val adapter = (target as PhotoPickerAdapter)
            val color = (data as ColorModel)
            adapter.selectPhoto(color)
            adapter.onItemAddedListener?.invoke(position, color)
        } else {
            val menuItem = (target as MenuItem)
            val textAdapter = (data as TextOptionAdapter)
            val viewType = textAdapter.itemViewType
            // The added listener fires only for an unchecked item, but updateSelection runs either
            // way.
            if (!menuItem.checked) {
                textAdapter.onItemAddedListener?.invoke(position, menuItem)
            }
            textAdapter.updateSelection(menuItem)
        }
    }

}
