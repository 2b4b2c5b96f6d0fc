/*
 * On an image-tile click, reports the position and item to the adapter's listener, then selects
 * the item.
 */
package app.background2

import android.view.View

internal class BackgroundClickListener(
    val adapter: BackgroundAdapter,
    val position: Int,
    val item: BackgroundItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemAddedListener?.invoke(position, item)
        adapter.selectItem(item)
    }
}
