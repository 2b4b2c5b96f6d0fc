/*
 * An adapter listing aspect ratios with a selected flag on each item. select marks the chosen
 * ratio, clears the flag on any other selected item, and refreshes only the rows that changed.
 * Each row's click goes through RatioClickAction, which calls select and then notifies the
 * listener.
 */
package app.ratio

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconLabelBinding2
import app.view.ViewInflater
import unnamed.setClickListener
import com.valdaza.minebex.R

class RatioAdapter : LoadMoreAdapter<RatioInfo>() {
    fun select(ratio: RatioInfo) {
        ratio.selected = true
        // The chosen row is refreshed even if it was already selected. Other rows are refreshed
        // only when their flag is cleared, and null items are skipped.
        items.forEachIndexed { index, item ->
            if (ratio == item) {
                notifyItemChanged(index)
            } else if (item != null && item.selected) {
                item.selected = false
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Only the first item with a matching type is selected; with no match, nothing changes.
     */
    fun selectByRatioType(ratioId: RatioInfo.RatioType) {
        items.firstOrNull {
            it?.type == ratioId
        }?.let {
            select(it)
        }
    }

    inner class RatioViewHolder(val binding: IconLabelBinding2) : ItemViewHolder<RatioInfo>(binding.root) {
        override fun bind(position: Int, item: RatioInfo) {
            // Both views take the item's selected flag, which select updates before it notifies
            // the rows.
            binding.icon.isSelected = item.selected
            binding.label.isSelected = item.selected
            binding.icon.setImageResource(item.iconRatioResId)
            binding.label.setText(item.nameRatioResId)
            itemView.setClickListener(RatioClickAction(this@RatioAdapter, item, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = RatioViewHolder(IconLabelBinding2.bind(ViewInflater.inflate(parent, R.layout.icon_label, parent, false)))
}
