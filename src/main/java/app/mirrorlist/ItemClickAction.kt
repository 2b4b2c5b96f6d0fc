/*
 * Click handler for one row: marks its item selected, clears and refreshes any other selected
 * item, refreshes the clicked row, then passes the position and the item to the adapter's
 * onItemLongClickListener.
 */
package app.mirrorlist

import android.view.View
import app.filter.FilterSample

class ItemClickAction(private val adapter: ImageStripAdapter, private val item: FilterSample, private val position: Int) : Function1<View, Unit> {

    override fun invoke(view: View) {
        item.selected = true
        for (iIndexed in adapter.items.withIndex()) {
            val i = iIndexed.index
            val a = iIndexed.value
            if (item != a) {
                if (a != null && a.selected) {
                    a.selected = false
                    adapter.notifyItemChanged(i)
                }
            } else {
                adapter.notifyItemChanged(i)
            }
        }

        adapter.onItemLongClickListener?.invoke(position, item)
    }
}
