/*
 * Lists ColorModel palette entries, plus a special picker entry, as rounded color tiles and keeps
 * one entry selected. getItemViewType sends PICKER models to PalettePickerViewHolder, which tints
 * its tile with the color stored in ColorPrefs. Every other row goes to PaletteItemViewHolder,
 * which tints a grey base with the model's hex color. Selection lives in the isSelected flags of
 * the shared items list and is changed by selectItem, selectItemById and clearSelection, each
 * notifying rows with a Unit payload. Borders are drawn from isActive, and the lifecycle callbacks
 * read TimestampCache.timestamps without using it.
 */
package app.palette

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.background3.ColorModel
import app.background3.ColorModel.ColorType
import app.background3.ColorPalettes
import app.binding.RoundedImageFrameBinding
import background.BackgroundData
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.util3.ColorPrefs
import app.util3.TimestampCache
import app.util3.getContrastTextColor
import app.util3.setVisibleOr
import com.valdaza.minebex.R

class PaletteAdapter() : LoadMoreAdapter<BackgroundData>() {

    private val pickerViewType = 2

    /**
     * Arguments that are not a ColorModel are ignored. Other rows are matched by id and the chosen
     * row by equality, so an unequal item with the same id keeps its flag. Example: with rows 0
     * and 3 selected and row 1 tapped, rows 0, 1 and 3 are notified.
     */
    fun selectItem(item: BackgroundData) {
        if (item is ColorModel) {
            this.items.forEachIndexed { index, backgroundData ->
                if (backgroundData?.getId() != item.getId() && backgroundData != null && backgroundData.isSelected) {
                    backgroundData.isSelected = false
                    notifyItemChanged(index, Unit)
                } else if (backgroundData == item) {
                    backgroundData.isSelected = true
                    notifyItemChanged(index, Unit)
                }
            }
        }
    }

    /**
     * Unlike the other selection methods, this notifies every non-matching row, whether selected
     * or not, null rows included. Example: five rows with the id at index 2 give five
     * notifications, one per row.
     */
    fun selectItemById(id: String) {
        this.items.forEachIndexed { index, backgroundData ->
            if (backgroundData?.getId() != id) {
                backgroundData?.isSelected = false
                notifyItemChanged(index, Unit)
            } else if (backgroundData.getId() == id) {
                backgroundData.isSelected = true
                notifyItemChanged(index, Unit)
            }
        }
    }

    fun clearSelection() {
        this.items.forEachIndexed { index, backgroundData ->
            if (backgroundData != null && backgroundData.isSelected) {
                backgroundData.isSelected = false
                notifyItemChanged(index, Unit)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Non-ColorModel items and every other modelType fall back to the base adapter's type.
        return when ((items.getOrNull(position) as? ColorModel)?.modelType) {
            ColorType.PICKER -> pickerViewType
            else -> super.getItemViewType(position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Accesses the shared timestamp cache.
        TimestampCache.timestamps
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BackgroundData> {
        // Both holders use the same layout and differ only in how they bind it.
        return if (viewType == pickerViewType) {
            PalettePickerViewHolder(
                RoundedImageFrameBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        } else {
            PaletteItemViewHolder(
                RoundedImageFrameBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        TimestampCache.timestamps
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        TimestampCache.timestamps
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        TimestampCache.timestamps
    }

    private inner class PaletteItemViewHolder(val binding: RoundedImageFrameBinding) :
        ItemViewHolder<BackgroundData>(binding.root) {

        override fun bind(position: Int, item: BackgroundData) {
            if (item !is ColorModel) return

            binding.image.run {
                setBorderColor(
                    when {
                        item.isActive -> {
                            ContextCompat.getColor(binding.root.context, R.color.teal)
                        }
                        item.modelId == ColorPalettes.normalId -> {
                            ContextCompat.getColor(binding.root.context, R.color.grey_800)
                        }
                        else -> {
                            Color.TRANSPARENT
                        }
                    }
                )
                when (item.modelType) {
                    // The filter is cleared because a recycled holder may still carry the tint of
                    // a color row.
                    ColorType.TRANSPARENT -> {
                        setImageResource(R.drawable.transparent)
                        colorFilter = null
                    }
                    else -> {
                        setImageResource(R.color.grey_800)
                        // Color.parseColor throws IllegalArgumentException if primaryHex is not a
                        // valid color string.
                        setColorFilter(Color.parseColor(item.primaryHex))
                    }
                }
            }
            // Here the listener fires before selectItem, so it sees the selection flags as they
            // were before the tap.
            itemView.setOnClickListener {
                onItemLongClickListener?.invoke(position, item)
                selectItem(item)
            }

            // Plain rows share the picker's layout, so the reset icon's visibility is set here as
            // well.
            binding.ivReset.setVisibleOr(View.GONE, false)
        }
    }

    private inner class PalettePickerViewHolder(val binding: RoundedImageFrameBinding) :
        ItemViewHolder<BackgroundData>(binding.root) {

        override fun bind(position: Int, item: BackgroundData) {
            if (item !is ColorModel) return

            // The model's color is rewritten from ColorPrefs on every bind, so rebinding the row
            // picks up a newly stored color.
            item.setColorInt(ColorPrefs.defaultColorSync)
            binding.image.setBorderColor(
                if (item.isActive) ContextCompat.getColor(binding.root.context, R.color.teal) else Color.TRANSPARENT
            )
            binding.ivReset.run {
                setImageResource(R.drawable.ic_color_picker_branded)
                // This tints the tile image, not ivReset, even though it sits inside ivReset.run.
                // The icon itself is tinted from the same stored color on the next line.
                binding.image.setColorFilter(ColorPrefs.defaultColorSync)
                setColorFilter(getContrastTextColor(ColorPrefs.defaultColorSync))
            }
            // The picker reports through onItemClickListener, not the long-click listener that
            // plain rows use, and does so before updating the selection.
            itemView.setOnClickListener {
                onItemClickListener?.invoke(position, item)
                selectItem(item)
            }
        }
    }
}
