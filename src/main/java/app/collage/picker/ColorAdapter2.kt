/*
 * Shows a list of ColorModel rows as RecyclerView cells and keeps exactly one row marked as
 * active. getItemViewType maps each model's modelType to a view type, and onCreateViewHolder
 * inflates the matching layout for it: a NONE row, a PICKER row, or a plain color swatch. A tap on
 * a swatch or a NONE row reports it through onItemTapped and then calls selectItem. selectItem
 * flips isActive across the whole list and refreshes only the rows that changed. When itemHeight
 * is positive, every holder forces that height onto its cell.
 */
package app.collage.picker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.background3.ColorModel
import app.binding.DualFrameBinding
import app.binding.FrameImageBinding
import app.binding.RoundedImageBinding
import com.valdaza.minebex.MyApplication
import unnamed.setClickListener

/**
 * itemHeight defaults to -1. Any value of 0 or less leaves each layout's own height in place.
 */
class ColorAdapter2(val itemHeight: Int = -1): LoadMoreAdapter<ColorModel>() {

    private val pickerViewType = 1
    private val swatchViewType = 2
    private val spacerViewType = 2

    /**
     * The view type chosen in getItemViewType picks the holder. Any code other than 1 or 2 gets
     * the rounded color swatch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            pickerViewType -> PickerViewHolder(FrameImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            swatchViewType -> SpacerViewHolder(DualFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> ColorViewHolder(RoundedImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * A NONE row maps to type 1 (picker layout) and a PICKER row maps to type 2 (two-frame
     * layout). Every other row, including a null slot, gets whatever the base adapter returns.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item?.modelType) {
            ColorModel.ColorType.NONE -> pickerViewType
            ColorModel.ColorType.PICKER -> swatchViewType
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Marks every row whose modelId equals the item's as active, so duplicate ids all light up. It
     * deactivates any other active row, and only changed rows are notified.
     */
    fun selectItem(item: ColorModel) {
        items.forEachIndexed { index, d ->
            if (d != null && item.modelId == d.modelId) {
                d.setSelectedState(true)
                // The notification passes a non-null payload instead of asking for a full change.
                notifyItemChanged(index, Unit)
            } else if (d != null && d.isActive) {
                d.setSelectedState(false)
                notifyItemChanged(index, Unit)
            }
        }
    }

    inner class ColorViewHolder(mViewBinding: RoundedImageBinding) :
        ItemViewHolder<ColorModel>(mViewBinding.root) {
        val binding = mViewBinding
        override fun bind(position: Int, item: ColorModel) {
            // The cast requires secondFrame's params to be RecyclerView.LayoutParams. That holds
            // only while it is the cell's root, since any other params class throws
            // ClassCastException.
            if (itemHeight > 0) {
                (binding.secondFrame.layoutParams as RecyclerView.LayoutParams).let {
                    it.height = itemHeight
                    binding.secondFrame.layoutParams = it
                }
            }
            binding.roundedImage.isSelected = item.isActive
            // Color.parseColor throws IllegalArgumentException when primaryHex is not a valid
            // color string.
            binding.roundedImage.setColorFilter(Color.parseColor(item.primaryHex))
            // White swatches get a thin border so they stay visible
            val borderWidth = if (Color.WHITE == item.primaryColor) {
                val metrics = MyApplication.appContext.resources.displayMetrics
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, metrics)
            } else 0f
            // The border is reassigned on every bind so that a recycled holder which last showed
            // white loses its border. For example, 0.5dp on a density of 2 gives a 1px border.
            binding.roundedImage.borderWidth = borderWidth
            itemView.setClickListener {
                // The position is the one captured at bind time.
                onItemTapped?.invoke(position, item)
                selectItem(item)
            }
        }

    }

    inner class SpacerViewHolder(mViewBinding: DualFrameBinding) :
        ItemViewHolder<ColorModel>(mViewBinding.root) {
        val binding = mViewBinding
        override fun bind(position: Int, item: ColorModel) {
            if (itemHeight > 0) {
                (binding.rightFrame.layoutParams as RecyclerView.LayoutParams).let {
                    it.height = itemHeight
                    binding.rightFrame.layoutParams = it
                }
            }

            // A tap here is only reported. The selection is left unchanged.
            itemView.setClickListener {
                onItemTapped?.invoke(position, item)
            }
        }

    }

    inner class PickerViewHolder(mViewBinding: FrameImageBinding) :
        ItemViewHolder<ColorModel>(mViewBinding.root) {
        val binding = mViewBinding
        override fun bind(position: Int, item: ColorModel) {
            if (itemHeight > 0) {
                (binding.secondFrame.layoutParams as RecyclerView.LayoutParams).let {
                    it.height = itemHeight
                    binding.secondFrame.layoutParams = it
                }
            }
            // This row shows as selected when it is the active one, so selectItem can highlight
            // it.
            binding.imageView.isSelected = item.isActive
            itemView.setClickListener {
                onItemTapped?.invoke(position, item)
                selectItem(item)
            }
        }
    }

}
