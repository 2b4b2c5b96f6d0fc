/*
 * Reports a label tap to the adapter's listener first, then moves the selection to that label.
 */
package app.background2

import android.view.View

internal class LabelClickListener(
    val adapter: LabelAdapter,
    val position: Int,
    val item: LabelItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemAddedListener?.invoke(position, item)
        adapter.selectItem(item)
    }
}
