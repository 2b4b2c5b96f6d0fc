/*
 * On click, passes a non-null category to the adapter's long-click callback, then has the adapter
 * select that category's font, which may be null.
 */
package app.picker

import android.view.View
import app.download.FontWrap

class CategoryClickAction(
    private val adapter: FontAdapter,
    private val position: Int,
    private val category: FontWrap?
) : (View) -> Unit {
    override fun invoke(view: View) {
        category?.let { adapter.onItemLongClickListener?.invoke(position, it) }
        adapter.selectFont(category?.font, true)
    }
}
