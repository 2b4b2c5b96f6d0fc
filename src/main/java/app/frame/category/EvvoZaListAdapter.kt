/*
 * Shows a list of category labels followed by a loading row, and keeps a single selected category.
 * Clicking a label marks it selected, clears any other selection and reports the item through
 * onItemLongClickListener.
 */
package app.frame.category

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.frame4.DownloadItem
import com.valdaza.minebex.R
import app.binding.LabelBinding
import unnamed.setClickListener
import app.view.ViewInflater

class EvvoZaListAdapter() : LoadMoreAdapter<DownloadItem>() {
    /**
     * The item is flagged before the loop, so a row is refreshed only if it matches under equals;
     * an item absent from items is flagged but never redrawn. Only the chosen row and rows that
     * were selected get a Unit-payload change.
     */
    fun selectItem(item: DownloadItem) {
        item.selected = true

        items.forEachIndexed { index, other ->
            if (item == other) {
                notifyItemChanged(index, Unit)
            } else if (other?.selected == true) {
                other.selected = false
                notifyItemChanged(index, Unit)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than loadingViewType gets a label row.
        if (viewType != loadingViewType) {
            val view = ViewInflater.inflate(parent, R.layout.label, parent, false)
            // Bind the label views by hand; a missing child view is reported by its resource name
            var missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (title != null) {
                // missingId moves on before each lookup, so the exception names the first child
                // view that was not found.
                missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    return CategoryViewHolder(LabelBinding(view as LinearLayoutCompat, title, divider))
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        return createLoadingViewHolder<DownloadItem>(parent, R.layout.load_more_small)
    }

    inner class CategoryViewHolder(val mViewBinding: LabelBinding) : ItemViewHolder<DownloadItem>(mViewBinding.root) {

        override fun bind(position: Int, item: DownloadItem) {
            // Two reserved ids show localized strings; every other id shows its itemName as given.
            when (item.itemId) {
                "Love_love" -> {
                    mViewBinding.title.text = mViewBinding.root.context.getString(R.string.text_love)
                }

                "DEFAULT_ALL_CATEGORY" -> {
                    mViewBinding.title.text = mViewBinding.root.context.getString(R.string.all_category)
                }

                else -> {
                    mViewBinding.title.text = item.itemName
                }
            }
            // Title and divider both follow the item's selected flag, so each rebind after
            // selectItem restyles them.
            mViewBinding.title.isSelected = item.selected
            mViewBinding.divider.isSelected = item.selected
            // The reported position is the one captured when this row was last bound.
            itemView.setClickListener {
                selectItem(item)
                onItemLongClickListener?.invoke(position, item)
            }
        }
    }
}
