/*
 * Feeds a horizontal list of MediaItem swatches plus two special tiles, and keeps one entry
 * selected. getItemViewType routes items by folderName: the color-picker and gallery entries share
 * the badge layout of ColorPickerViewHolder, loading rows come from LoadMoreAdapter, and every
 * other item becomes a ColorViewHolder whose image is loaded from its description. Both holders
 * call selectItem on tap, which flips the selected flags in the shared items list and rebinds only
 * changed rows. They then forward the tap to onItemLongClickListener.
 */
package app.palette

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.FrameImageBinding2
import app.binding.RoundedFrameBinding
import app.collage.picker.MediaItem
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.util3.ImageLoader
import app.view.ViewInflater
import com.makeramen.roundedimageview.RoundedImageView
import com.valdaza.minebex.R
import unnamed.setClickListener

class ColorAdapter() : LoadMoreAdapter<MediaItem>() {

    private val colorViewType = 1
    private val customViewType = 2

    /**
     * Items are compared by equality rather than identity, so any equal item also counts as the
     * tapped one. Example: with A selected at 0, selectItem(C) for C at 2 clears A and notifies
     * rows 0 and 2, while B at 1 is left alone. Selecting the already-selected item notifies only
     * its own row.
     */
    fun selectItem(item: MediaItem) {
        item.selected = true
        items.forEachIndexed { index, colorItem ->
            if (item != colorItem) {
                if (colorItem != null && colorItem.selected) {
                    colorItem.selected = false
                    // The non-null Unit payload lets RecyclerView rebind the same holder in place
                    // rather than crossfade to a new one.
                    notifyItemChanged(index, Unit)
                }
            } else {
                notifyItemChanged(index, Unit)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null or out-of-range item, or any other folderName, falls back to the base adapter's
        // type.
        return when (items.getOrNull(position)?.folderName) {
            "ID_COLOR" -> colorViewType
            "ID_CUSTOM_FROM_GALLERY" -> customViewType
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<MediaItem> {
        return when (viewType) {
            loadingViewType -> createLoadingViewHolder<MediaItem>(parent, R.layout.loading_item_horizontal)
            colorViewType,
            customViewType -> {
                // Both special tiles share one layout. The badge lookup throws with the resource
                // name if the layout lacks R.id.badge, and the cast assumes a FrameLayout root.
                val view = ViewInflater.inflate(parent, R.layout.color_check, parent, false)
                val layout = view as FrameLayout
                val badge = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.badge)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.badge)
                    )
                ColorPickerViewHolder(FrameImageBinding2(layout, layout, badge))
            }
            else -> {
                // Ordinary swatches use the rounded layout, whose badge must be a RoundedImageView
                // so the border color can be set.
                val view = ViewInflater.inflate(parent, R.layout.color_rounded, parent, false)
                val layout = view as FrameLayout
                val badge = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.badge)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.badge)
                    )
                ColorViewHolder(RoundedFrameBinding(layout, layout, badge))
            }
        }
    }

    private inner class ColorViewHolder(val binding: RoundedFrameBinding) :
        ItemViewHolder<MediaItem>(binding.root) {

        override fun bind(position: Int, item: MediaItem) {
            binding.image.run {
                // Only the selected swatch gets a teal border. The others are set transparent
                // explicitly, so a recycled holder drops its previous highlight.
                setBorderColor(
                    if (item.selected) ContextCompat.getColor(binding.root.context, R.color.teal) else Color.TRANSPARENT
                )
                // A tap updates the selection first, then reports through onItemLongClickListener
                // with the position captured at bind time.
                itemView.setClickListener {
                    selectItem(item)
                    onItemLongClickListener?.invoke(position, item)
                }

                // The swatch image comes from description used as a URL, or an empty string when
                // it is null. It is requested at 100 by 100, with the placeholder color shown
                // while loading and on error, and the bitmap callback does nothing.
                ImageLoader.loadImage(
                    context = binding.root.context,
                    imageView = this@run,
                    url = item.description.orEmpty(),
                    reqWidth = 100,
                    reqHeight = 100,
                    errorPlaceHolder = R.color.placeholder,
                    onSuccess = NoOpBitmapCallback,
                    placeholder = R.color.placeholder
                )
            }
        }
    }

    private inner class ColorPickerViewHolder(val binding: FrameImageBinding2) :
        ItemViewHolder<MediaItem>(binding.root) {

        override fun bind(position: Int, item: MediaItem) {
            itemView.setClickListener {
                selectItem(item)
                onItemLongClickListener?.invoke(position, item)
            }
            binding.badge.apply {
                // The badge's selected state follows the item, so state-dependent drawables can
                // show the highlight.
                isSelected = item.selected
                // Only these two folder names reach this holder, so every bind sets an icon.
                when (item.folderName) {
                    "ID_COLOR" -> setImageResource(R.drawable.ic_color_picker_small)
                    "ID_CUSTOM_FROM_GALLERY" -> setImageResource(R.drawable.attach_icon)
                }
            }
        }
    }
}
