/*
 * Shows each AdjustStyle as an icon-and-label row and reports selection through
 * onItemLongClickListener with the row position and item, which AdjustPanel uses to pick a seek
 * bar. selectFirst moves the selected flag to row 0. A row click moves the flag to the clicked
 * item unless its filter type is NONE. Rows that only lose the flag are refreshed with a Unit
 * payload, while the newly selected row gets a full rebind.
 */
package app.adjust

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImageTextRowBinding
import app.filter.AdjustmentType
import app.view.ViewInflater
import com.valdaza.minebex.R
import unnamed.setClickListener

class AdjustAdapter : LoadMoreAdapter<AdjustStyle>() {

    /**
     * Requires a non-empty list whose first entry is non-null, since items[0]!! throws otherwise.
     * The listener fires even when row 0 was already selected.
     */
    fun selectFirst() {
        items.forEachIndexed { idx, item ->
            if (idx == 0) {
                item?.selected = true
                notifyItemChanged(idx, Unit)
            } else if (item?.selected == true) {
                item.selected = false
                notifyItemChanged(idx, Unit)
            }
        }
        onItemLongClickListener?.invoke(0, items[0]!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.image_text_row, parent, false)
        // Bind the row's views; a missing one fails with its resource name
        var missingId = 2131362337
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
        if (icon != null) {
            missingId = 2131362874
            val label = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (label != null) {
                val binding = ImageTextRowBinding(view as LinearLayoutCompat, icon, label)
                return AdjustViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class AdjustViewHolder(val binding: ImageTextRowBinding) : ItemViewHolder<AdjustStyle>(binding.root) {

        override fun bind(position: Int, value: AdjustStyle) {
            val item = value as AdjustStyle

            binding.icon.isSelected = item.selected
            binding.label.isSelected = item.selected
            binding.label.setText(item.nameRes)

            val thumb = item.thumbRes
            binding.icon.setImageResource(thumb)
            // Clearing the filter first matters because rows are recycled: a row that last showed
            // a selected item would otherwise keep the accent SRC_IN tint.
            binding.icon.colorFilter = null
            if (item.selected) {
                binding.icon.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.colorAccent), PorterDuff.Mode.SRC_IN)
            }

            // The handler captures the item and position from this bind. Items with a NONE filter
            // type leave every selected flag untouched but are still passed to the listener.
            itemView.setClickListener {
                if (item.filterType.filterType != AdjustmentType.NONE) {
                    item.selected = true
                    items.forEachIndexed { index, style ->
                        if (item != style) {
                            if (style?.selected == true) {
                                style.selected = false
                                notifyItemChanged(index, Unit)
                            }
                        } else notifyItemChanged(index)
                    }
                }

                onItemLongClickListener?.invoke(position, item)
            }
        }
    }
}
