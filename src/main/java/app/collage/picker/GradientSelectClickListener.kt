/*
 * Only a NORMAL item ends up checked; clicking any other type clears every check and selects
 * nothing. Rows are refreshed with a Unit payload, and only rows whose state may have changed are
 * notified. The click is reported after the states are updated.
 */
package app.collage.picker

import android.view.View
import app.background3.GradientModel

/**
 * Click listener that checks a normal gradient item, unchecks all others and reports the click.
 */
class GradientSelectClickListener(
    private val position: Int,
    private val adapter: FrameListAdapter,
    private val item: GradientModel,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val items = adapter.items
        if (item.type == GradientModel.GradientType.NORMAL) {
            item.setSelectedState(true)
            // The clicked row is always notified, even if it was already checked. Other rows are
            // notified only if they were checked, so with one previous selection two rows rebind.
            items.forEachIndexed { index, other ->
                if (item != other) {
                    if (other != null && other.isChecked) {
                        other.setSelectedState(false)
                        adapter.notifyItemChanged(index, Unit)
                    }
                } else {
                    adapter.notifyItemChanged(index, Unit)
                }
            }
        } else {
            items.forEachIndexed { index, other ->
                if (other != null && other.isChecked) {
                    other.setSelectedState(false)
                    adapter.notifyItemChanged(index, Unit)
                }
            }
        }
        adapter.onItemClickListener?.invoke(position, item)
    }
}
