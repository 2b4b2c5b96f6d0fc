/*
 * Shows crop styles in a RecyclerView, using an animated layout for FREE_STYLE and an icon layout
 * for every other style. The selection lives in each item's selected flag. A tap calls
 * applyStyleSelection, and code can call selectStyle by ratio. Both clear the previous flag and
 * notify the changed rows, so bind redraws the selected state.
 */
package app.crop.style

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconLabelBinding
import app.binding.LottieLabelBinding
import unnamed.ViewUtils

class CropStyleAdapter : LoadMoreAdapter<CropStyle>() {
    /**
     * Returned by getItemViewType and checked in onCreateViewHolder to pick the animated holder.
     */
    private val freeStyleViewType = 10

    /**
     * The flag is set before the loop, so the == comparison sees the tapped item already selected.
     * That row gets a full rebind, while other selected rows are cleared with a Unit payload.
     */
    fun applyStyleSelection(style: CropStyle) {
        style.selected = true
        for ((index, item) in items.withIndex()) {
            if (style == item) {
                notifyItemChanged(index)
            } else if (item != null && item.selected) {
                item.selected = false
                notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * FREE_STYLE needs its own view type for the animated layout. Null items fall back to
     * itemViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]?.style) {
            CropStyle.RatioStyle.FREE_STYLE -> freeStyleViewType
            else -> itemViewType
        }
    }

    /**
     * Matches by ratio constant instead of by item. Every item with that constant is marked
     * selected, and a row that is already selected is still notified again.
     */
    fun selectStyle(style: CropStyle.RatioStyle) {
        for ((index, item) in items.withIndex()) {
            when {
                (item != null && item.style == style) -> {
                    item.selected = true
                    notifyItemChanged(index, Unit)
                }
                item != null && item.selected -> {
                    item.selected = false
                    notifyItemChanged(index, Unit)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only freeStyleViewType gets the Lottie layout; any other view type falls through to the
        // icon layout.
        if (viewType == freeStyleViewType) {
            return FreeStyleViewHolder(
                LottieLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        return StyleViewHolder(
            IconLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class StyleViewHolder(private val binding: IconLabelBinding) :
        ItemViewHolder<CropStyle>(binding.root) {
        override fun bind(position: Int, item: CropStyle) {
            binding.iconView.isSelected = item.selected
            binding.labelText.isSelected = item.selected
            binding.labelText.setText(item.nameRes)
            binding.iconView.setImageResource(item.thumbRes)
            // A plain click first updates the selection, then reports the item through
            // onItemLongClickListener if one is set.
            ViewUtils.setClickListener(itemView) {
                applyStyleSelection(item)
                onItemLongClickListener?.invoke(position, item)
            }
        }
    }

    inner class FreeStyleViewHolder(private val binding: LottieLabelBinding) :
        ItemViewHolder<CropStyle>(binding.root) {
        override fun bind(position: Int, item: CropStyle) {
            binding.animationView.isSelected = item.selected
            binding.labelText.isSelected = item.selected
            binding.labelText.setText(item.nameRes)

            binding.animationView.apply {
                // Clears any tint so the animation shows its own colours.
                setColorFilter(null)
                // The selected state is shown as a fixed frame: the animation is held at its
                // midpoint when selected and at its end otherwise.
                if (item.selected) {
                    progress = 0.5F
                } else {
                    progress = 1F
                }
            }

            ViewUtils.setClickListener(itemView) {
                applyStyleSelection(item)
                onItemLongClickListener?.invoke(position, item)
            }
        }
    }
}
