/*
 * Shows a palette of ColorModel rows and tracks which one is active. getItemViewType sends NONE,
 * PICKER and RESET rows to their own layouts, and every other row becomes a swatch that is tinted
 * or filled with a gradient. addItem inserts a new color, resets the selection through
 * clearSelection, and then selects the new entry with selectItem. selectByName lets a caller
 * select a row by its display color. The RESET row bypasses selection and fires onResetCallback
 * instead. When itemHeight is positive, it overrides each cell's height.
 */
package app.collage.picker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.background3.ColorModel
import app.binding.FrameSplitBinding
import app.binding.RoundedFrameBinding
import app.binding.RoundedIconBinding
import app.binding.SpacerBinding
import unnamed.setClickListener
import app.util3.TextSpanUtils.setVisibleOr

/**
 * maxSelectable is read only by addItem, as the index where new colors go once the list is longer
 * than it.
 */
class PaletteAdapter(val itemHeight: Int = -1, val maxSelectable: Int = 2): LoadMoreAdapter<ColorModel>() {

    private val gradientViewType = 1
    private val swatchViewType = 2
    private val resetViewType = 3

    /**
     * This is invoked by the RESET row's tap instead of onItemTapped.
     */
    var onResetCallback: (() -> Unit)? = null

    /**
     * Type 1 (NONE) uses the rounded frame, 2 (PICKER) the spacer, and 3 (RESET) the split frame.
     * Every other type code gets the gradient/tint swatch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            gradientViewType -> SwatchViewHolder(RoundedFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            swatchViewType -> SpacerViewHolder(SpacerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            resetViewType -> ResetViewHolder(FrameSplitBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> GradientViewHolder(RoundedIconBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * clearSelection runs first so no old color stays active. selectItem afterwards makes the new
     * color the only active row.
     */
    override fun addItem(item: ColorModel) {
        clearSelection()
        val currentSize = items.size
        // Insert after the leading items when the list is long enough, else at the front
        if (currentSize > maxSelectable) {
            items.add(maxSelectable, item)
        } else {
            items.add(0, item)
        }
        // A full refresh is used because every position after the insertion point shifts.
        notifyDataSetChanged()
        selectItem(item)
        // Listeners receive a one-element list holding only the added color.
        onItemsInsertedListener?.invoke(arrayListOf(item))
    }

    /**
     * Makes every NONE row active and notifies it, even if it already was. It deactivates any
     * other active row, so after this call the NONE row is the selection.
     */
    fun clearSelection() {
        items.forEachIndexed { index, d ->
            when (d?.modelType) {
                ColorModel.ColorType.NONE -> {
                    d?.setSelectedState(true)
                    notifyItemChanged(index, Unit)
                }
                else -> {
                    if (d != null && d.isActive) {
                        d.setSelectedState(false)
                        notifyItemChanged(index, Unit)
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a null name or when no row matches. The match is case-insensitive on
     * displayColor, and only the first match is selected.
     */
    fun selectByName(name: String?) {
        name?.let { colorName ->
            items.find { it?.displayColor?.lowercase() == colorName.lowercase() }?.let {
                selectItem(it)
            }
        }
    }

    /**
     * Uses the same modelId rule as the clearing step. Every row with a matching id becomes
     * active, any other active row is turned off, and only changed rows are refreshed.
     */
    fun selectItem(item: ColorModel) {
        items.forEachIndexed { index, d ->
            if (d != null && item.modelId == d.modelId) {
                d.setSelectedState(true)
                notifyItemChanged(index, Unit)
            } else if (d != null && d.isActive) {
                d.setSelectedState(false)
                notifyItemChanged(index, Unit)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item?.modelType) {
            ColorModel.ColorType.NONE -> gradientViewType
            ColorModel.ColorType.PICKER -> swatchViewType
            ColorModel.ColorType.RESET -> resetViewType
            else -> super.getItemViewType(position)
        }
    }

    inner class GradientViewHolder(mViewBinding: RoundedIconBinding) :
        ItemViewHolder<ColorModel>(mViewBinding.root) {
        val binding = mViewBinding
        override fun bind(position: Int, item: ColorModel) {
            if (itemHeight > 0) {
                (binding.container.layoutParams as RecyclerView.LayoutParams).let {
                    it.height = itemHeight
                    binding.container.layoutParams = it
                }
            }
            // A color list takes precedence over primaryHex. Its colors run top to bottom in list
            // order, with square corners.
            if (item.multiColors != null) {
                // The tint is cleared so it does not cover the gradient drawable.
                binding.image.clearColorFilter()
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    item.multiColors!!.toIntArray()
                )
                gradientDrawable.cornerRadius = 0f
                binding.image.setImageDrawable(gradientDrawable)
            } else {
                // Color.parseColor throws when primaryHex is not a valid color string.
                binding.image.setColorFilter(Color.parseColor(item.primaryHex))
            }

            binding.image.isSelected = item.isActive
            binding.ivChecked.setVisibleOr(View.GONE, item.isActive)
            itemView.setClickListener {
                onItemTapped?.invoke(position, item)
                selectItem(item)
            }
        }

    }

    inner class ResetViewHolder(mViewBinding: FrameSplitBinding) :
        ItemViewHolder<ColorModel>(mViewBinding.root) {
        val binding = mViewBinding
        override fun bind(position: Int, item: ColorModel) {
            if (itemHeight > 0) {
                (binding.rightFrame.layoutParams as RecyclerView.LayoutParams).let {
                    it.height = itemHeight
                    binding.rightFrame.layoutParams = it
                }
            }
            itemView.setClickListener {
                // The reset row never calls onItemTapped or selectItem, so tapping it does not
                // change which row is active.
                onResetCallback?.invoke()
            }
        }

    }

    inner class SwatchViewHolder(mViewBinding: RoundedFrameBinding) :
        ItemViewHolder<ColorModel>(mViewBinding.root) {
        val binding = mViewBinding
        override fun bind(position: Int, item: ColorModel) {
            if (itemHeight > 0) {
                (binding.container.layoutParams as RecyclerView.LayoutParams).let {
                    it.height = itemHeight
                    binding.container.layoutParams = it
                }
            }
            // This NONE row is the one clearSelection activates, so it shows as selected after
            // addItem or a reset of the selection.
            binding.image.isSelected = item.isActive
            itemView.setClickListener {
                onItemTapped?.invoke(position, item)
                selectItem(item)
            }
        }
    }

    inner class SpacerViewHolder(mViewBinding: SpacerBinding) :
        ItemViewHolder<ColorModel>(mViewBinding.root) {
        val binding = mViewBinding
        override fun bind(position: Int, item: ColorModel) {
            if (itemHeight > 0) {
                (binding.container.layoutParams as RecyclerView.LayoutParams).let {
                    it.height = itemHeight
                    binding.container.layoutParams = it
                }
            }
            itemView.setClickListener {
                // The PICKER row reports taps but leaves the selection unchanged.
                onItemTapped?.invoke(position, item)
            }
        }
    }

}
