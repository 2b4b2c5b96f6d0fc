/*
 * Shows a list of labels with a single view type. Each row highlights its title and divider from
 * the item's selected flag. When tapped, a row goes through LabelClickListener, which reports to
 * the base listener and calls selectItem, so only the tapped label stays highlighted.
 */
package app.background2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.binding.RelativeTextDividerBinding
import unnamed.setClickListener

internal class LabelAdapter : LoadMoreAdapter<LabelItem>() {

    // Marks the given item as selected and clears the selection of every other item.
    fun selectItem(item: LabelItem) {
        item.selected = true
        // LabelItem is a plain class, so matching is by reference. Example: with label 0 selected,
        // tapping label 3 notifies positions 0 and 3 only.
        for ((pos, label) in items.withIndex()) {
            if (item != label) {
                if (label?.selected == true) {
                    label.selected = false
                    notifyItemChanged(pos, Unit)
                }
            } else {
                notifyItemChanged(pos, Unit)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RelativeTextDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LabelHolder(binding)
    }

    internal inner class LabelHolder(
        private val binding: RelativeTextDividerBinding,
    ) : ItemViewHolder<LabelItem>(binding.root) {
        override fun bind(position: Int, item: LabelItem) = with(binding) {
            title.isSelected = item.selected
            divider.isSelected = item.selected
            title.text = item.name
            root.setClickListener(LabelClickListener(this@LabelAdapter, position, item))
        }
    }
}
