/*
 * Click handler that reports its position and item to the adapter's onItemAddedListener, then has
 * the adapter select that item.
 */
package app.collage.picker

import android.view.View
import app.background3.ColorModel

private class ItemSelectListener(
    private val adapter: ColorAdapter2,
    private val position: Int,
    private val item: ColorModel,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemAddedListener?.invoke(position, item)
        adapter.selectItem(item)
    }
}
