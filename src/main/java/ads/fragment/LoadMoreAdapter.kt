/*
 * Base RecyclerView adapter for lists that grow in pages, keeping rows in one list where a null
 * entry marks the loading footer. The add methods append rows and report the exact inserted range,
 * showLoading and hideLoading add or drop the footer, and setItems replaces the rows but keeps a
 * footer that was showing. The view type depends on whether a position holds null, and binding
 * sends footers to onRecycle and real rows to bind.
 */
package ads.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreAdapter<D> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onDataSetChangedListener: ((ArrayList<D?>) -> Unit)? = null
    var onItemsInsertedListener: ((ArrayList<D>) -> Unit)? = null
    var onItemAddedListener: ((Int, D) -> Unit)? = null
    /** The item-click listener again, under the names that some adapters and screens use. */
    var onItemClickListener: ((Int, D) -> Unit)? by this::onItemAddedListener
    var onItemTapped: ((Int, D) -> Unit)? by this::onItemAddedListener
    var onItemSelectedListener: ((Int, D) -> Unit)? by this::onItemAddedListener
    var onItemLongClickListener: ((Int, D) -> Unit)? = null
    var onItemChildClickListener: ((Boolean, View, Int, D) -> Unit)? = null

    // A null entry stands for the loading footer
    val items = ArrayList<D?>()
    val loadingViewType = -101
    val itemViewType = -100

    open fun addItem(item: D) {
        val lastIndex = items.size
        items.add(item)
        onItemsInsertedListener?.invoke(arrayListOf(item))
        notifyItemRangeInserted(lastIndex, items.size - lastIndex)
    }

    fun addItems(items: ArrayList<D>) {
        val lastIndex = this.items.size
        this.items.addAll(items)
        onItemsInsertedListener?.invoke(items)
        notifyItemRangeInserted(lastIndex, this.items.size - lastIndex)
    }

    open fun showLoading() {
        // The contains check keeps at most one footer, so repeated calls during a slow load add
        // nothing.
        if (!items.contains(null)) {
            items.add(null)
            notifyItemInserted(items.size - 1)
        }
    }

    open fun hideLoading() {
        if (items.contains(null)) {
            items.remove(null)
            // After the removal, the footer's old index equals the new size: [a, b, null] becomes
            // [a, b] and position 2 is reported as removed.
            notifyItemRemoved(items.size)
        }
    }

    @Suppress("NotifyDataSetChanged")
    open fun setItems(newData: List<D>) {
        // The footer state is read before clearing so the footer can be added again at the end:
        // [a, null] with newData [x, y] gives [x, y, null].
        val isLoading = items.contains(null)
        items.clear()
        items.addAll(newData)
        if (isLoading) {
            items.add(null)
        }
        onDataSetChangedListener?.invoke(items)
        notifyDataSetChanged()
    }

    final override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // getOrNull also gives a position past the end the loading type instead of throwing.
        return if (items.getOrNull(position) == null) loadingViewType else itemViewType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder<D>
        if (itemHolder is EmptyViewHolder<*>) {
            itemHolder.onRecycle()
        } else {
            val item = items.getOrNull(position)
            if (item != null) {
                itemHolder.bind(position, item)
            }
        }
    }

    companion object {
        @JvmStatic
        fun <D> createLoadingViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int): EmptyViewHolder<D> {
            val view = LayoutInflater.from(parent.context)
                .inflate(layoutRes, parent, false)
            return EmptyViewHolder(view)
        }
    }
}
