/*
 * Click handler for one photo cell, built as a function object for setClickListener. When the
 * adapter allows selection, it first calls onItemClick. It then walks every item, clearing
 * isSelected on selected items with a different id and setting it on the clicked item. Each row
 * whose flag changed is notified with a Unit payload.
 */
package app.palette

import android.view.View
import app.picture.model.PictureUi
import kotlin.jvm.internal.Lambda
import background.BackgroundData

internal class SelectionClickListener(
    private val adapter: PhotoAdapter,
    private val position: Int,
    private val item: BackgroundData
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(clickedView: View) {
        if (adapter.selectionEnabled) {
            adapter.onItemClick?.invoke(adapter, position, item)
            // Safe by construction here: PhotoAdapter attaches this listener only after its
            // PictureUi check.
            val clickedItem = item as PictureUi

            // select only the clicked item
            adapter.items.forEachIndexed { index, item ->
                // for case deselect
                if (item?.id != clickedItem.id && item?.isSelected == true) {
                    item.isSelected = false
                    // The non-null payload asks for a partial rebind of that row rather than a
                    // full one.
                    adapter.notifyItemChanged(index, Unit)
                } else if (item == clickedItem) {
                    // A click on the item that is already selected changes nothing and sends no
                    // notification.
                    if (item?.isSelected == false) {
                        item.isSelected = true
                        adapter.notifyItemChanged(index, Unit)
                    }
                }
            }
        }
    }
}
