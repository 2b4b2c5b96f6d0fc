/*
 * Reports a page button click to the adapter's onItemClick with the bound position, and flags
 * whether that position is the last item in the adapter's current items.
 */
package app.ui

import android.view.View

class ItemClickListener(private val adapter: PageAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.apply {
            val lastItem = position == items.size - 1
            onItemClick.invoke(this@ItemClickListener.position, lastItem)
        }
    }

}
