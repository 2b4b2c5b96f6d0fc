/*
 * Shows background choices with three view types: a gallery tile, a color-picker tile, and image
 * tiles for all other ids. Gallery and color-picker clicks reach only galleryListener or
 * colorListener. Image-tile clicks notify the base listener and then call selectItem, which clears
 * the other selected rows and refreshes those that changed. Image tiles also load their picture,
 * after which ResetStateCallback updates the item's edited flag and reset icon.
 */
package app.background2

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.binding.FrameBinding
import app.binding.FrameBinding2
import app.binding.ImageIconBinding
import app.util3.ImageLoader
import app.util3.setVisibleOr
import android.view.ViewGroup
import unnamed.setClickListener

internal class BackgroundAdapter : LoadMoreAdapter<BackgroundItem>() {
    var galleryListener: ((position: Int, item: BackgroundItem) -> Unit)? = null
    var colorListener: ((position: Int, item: BackgroundItem) -> Unit)? = null

    /**
     * These view type ids are returned by getItemViewType for the two special tiles;
     * onCreateViewHolder treats every other type as an image tile.
     */
    val colorPickerViewType = 1

    val galleryViewType = 2

    // Marks the given item as selected and clears the selection of every other item.
    fun selectItem(item: BackgroundItem) {
        item.selected = true
        // Items compare by reference because BackgroundItem doesn't override equals, and only the
        // chosen row and rows that were selected get a Unit payload change. Example: with A
        // selected, selectItem(C) notifies the positions of A and C and leaves B alone.
        for ((pos, background) in items.withIndex()) {
            if (item != background) {
                if (background?.selected == true) {
                    background.selected = false
                    notifyItemChanged(pos, Unit)
                }
            } else {
                notifyItemChanged(pos, Unit)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // getOrNull keeps an out-of-range position or a null item on the base view type instead of
        // throwing.
        return when (items.getOrNull(position)?.id) {
            BackgroundItem.BG_GALLERY_ID -> galleryViewType
            BackgroundItem.BG_COLOR_PICKER -> colorPickerViewType
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            colorPickerViewType -> {
                val binding = FrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ColorPickerHolder(binding)
            }
            galleryViewType -> {
                val binding = FrameBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                GalleryHolder(binding)
            }
            else -> {
                val binding = ImageIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BackgroundHolder(binding)
            }
        }
    }

    internal inner class GalleryHolder(
        private val binding: FrameBinding2,
    ) : ItemViewHolder<BackgroundItem>(binding.root) {
        override fun bind(position: Int, item: BackgroundItem) = with(binding) {
            root.setClickListener(GalleryClickListener(this@BackgroundAdapter, position, item))
        }
    }

    internal inner class ColorPickerHolder(
        private val binding: FrameBinding,
    ) : ItemViewHolder<BackgroundItem>(binding.root) {
        override fun bind(position: Int, item: BackgroundItem) = with(binding) {
            root.setClickListener(ColorPickerClickListener(this@BackgroundAdapter, position, item))
        }
    }

    internal inner class BackgroundHolder(
        val binding: ImageIconBinding,
    ) : ItemViewHolder<BackgroundItem>(binding.root) {
        override fun bind(position: Int, item: BackgroundItem) = with(binding) {
            root.setClickListener(BackgroundClickListener(this@BackgroundAdapter, position, item))
            // The reset icon first follows the stored edited flag; the load callback may change
            // both the flag and the icon afterwards.
            ivReset.setVisibleOr(View.GONE, item.edited)
            container.isSelected = item.selected
            ImageLoader.loadImage(
                itemView.context,
                imageView = ivBackground,
                url = item.srcImage,
                onSuccess = ResetStateCallback(item, this@BackgroundHolder)
            )
        }
    }
}
