/*
 * Click handler for a template row that forwards its item and position to the adapter's
 * onItemAddedListener, but only while the item is unselected.
 */
package app.draralio

import android.view.View
import app.picture.model.PictureUi

class ItemClickAction(
    private val item: PictureUi,
    private val adapter: TemplateAdapter,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!item.selected) {
            adapter.onItemAddedListener?.invoke(position, item)
        }
    }

}
