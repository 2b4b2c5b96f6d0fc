/*
 * Adapter for a paged list of ColorModel items with four row layouts: a loading row, a camera row,
 * a picker row with a tinted overlay icon, and plain color swatches. A click on any item row
 * selects that item through selectPhoto, which keeps a single item active and refreshes only the
 * rows whose state changed. The click also reports the item through onItemAddedListener.
 */
package minebex.photopicker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.background3.ColorModel
import app.binding.ImageBinding
import app.binding.RoundedImagePairBinding
import app.binding.RoundedPhotoItemBinding
import app.util3.getContrastTextColor
import app.view.ViewInflater
import com.valdaza.minebex.R
import com.makeramen.roundedimageview.RoundedImageView
import unnamed.ViewUtils

class PhotoPickerAdapter : LoadMoreAdapter<ColorModel>() {


    val cameraViewType = 1
    val defaultViewType = 2

    /**
     * Null items and any modelType other than NONE or PICKER fall back to the superclass's view
     * type.
     */
    override fun getItemViewType(i: Int): Int {
        val item = this.items.get(i)
        return when (item?.modelType) {
            // Return 1 if item is a Camera view
            ColorModel.ColorType.NONE -> cameraViewType
            // Return 2 if item is a Default view
            ColorModel.ColorType.PICKER -> defaultViewType
            // Otherwise call the superclass method to return the default view type
            else -> super.getItemViewType(i)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            loadingViewType -> {
                createLoadingViewHolder<ColorModel>(parent, R.layout.photo_picker_loading)
            }

            cameraViewType -> {
                val view = ViewInflater.inflate(parent, R.layout.item_photo_camera, parent, false)
                    ?: throw NullPointerException("rootView")
                val imageView = view as AppCompatImageView
                CameraHolder(ImageBinding(imageView))
            }

            defaultViewType -> {
                val view = ViewInflater.inflate(parent, R.layout.item_photo_picker, parent, false)
                // missingId tracks which lookup failed, so the exception names the first absent
                // child: if photo_view is found but overlay_icon is not, overlay_icon is reported.
                var missingId = R.id.photo_view
                val photoView = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.photo_view)
                if (photoView != null) {
                    missingId = R.id.overlay_icon
                    val overlayIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.overlay_icon)
                    if (overlayIcon != null) {
                        return PickerHolder(RoundedPhotoItemBinding(view as FrameLayout, photoView, overlayIcon))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view!!.resources.getResourceName(missingId))
            }

            else -> {
                // Any other view type, including what the superclass returns for ordinary items,
                // gets the color swatch layout.
                val view = ViewInflater.inflate(parent, R.layout.item_photo_color, parent, false)
                    ?: throw NullPointerException("rootView")
                val imageView = view as RoundedImageView
                // The same image view fills both slots of the pair binding.
                PhotoHolder(RoundedImagePairBinding(imageView, imageView))
            }
        }
    }


    /**
     * Marks match active and passes its index to the long-click listener; that index is -1 if
     * indexOfFirst finds no equal item. It then deactivates every other active item.
     */
    fun selectPhoto(match: ColorModel) {
        match.setSelectedState(true)

        onItemLongClickListener?.let { listener ->
            listener.invoke(items.indexOfFirst { i -> i == match }, match)
        }

        // Only changed rows are notified, with a Unit payload: the match always, and the others
        // only if they were active. Items equal to match are treated as the match.
        this@PhotoPickerAdapter.items.forEachIndexed { index, item ->

            if (match != item) {
                if (item?.isActive == true) {
                    item.setSelectedState(false)
                    notifyItemChanged(index, Unit)
                }
            } else {
                notifyItemChanged(index, Unit)
            }
        }
    }

    inner class CameraHolder(val binding: ImageBinding) : ItemViewHolder<ColorModel>(binding.root) {

        override fun bind(i: Int, item: ColorModel) {
            ViewUtils.setClickListener(itemView) {

                // The listener runs before selectPhoto marks the item active.
                onItemAddedListener?.let { listener ->
                    listener.invoke(i, item)
                }

                selectPhoto(item)
            }


        }
    }

    inner class PickerHolder(val binding: RoundedPhotoItemBinding) : ItemViewHolder<ColorModel>(binding.rootFrame) {

        override fun bind(i: Int, item: ColorModel) {

            binding.photoView.setBorderColor(
                if (item.isActive) ContextCompat.getColor(binding.rootFrame.context, R.color.selection_border) else Color.TRANSPARENT
            )

            binding.overlayIcon.setImageResource(R.drawable.ic_colorize)
            binding.photoView.setColorFilter(item.primaryColor)
            // The overlay icon gets a contrast color derived from the same primaryColor that tints
            // photoView.
            binding.overlayIcon.setColorFilter(getContrastTextColor(item.primaryColor))

            ViewUtils.setClickListener(itemView) {
                onItemAddedListener?.let { listener ->
                    listener.invoke(i, item)
                }

                selectPhoto(item)

            }
        }
    }

    inner class PhotoHolder(val binding: RoundedImagePairBinding) : ItemViewHolder<ColorModel>(binding.leftImage) {

        override fun bind(i: Int, item: ColorModel) {

            // Items whose primaryColor is -1 keep a border even when inactive, drawn in
            // color_selection_border; other inactive items get a transparent border.
            val color = if (item.primaryColor == -1) {
                if (item.isActive) ContextCompat.getColor(binding.leftImage.context, R.color.selection_border) else ContextCompat.getColor(
                    binding.leftImage.context,
                    R.color.color_selection_border
                )
            } else if (item.isActive) {
                ContextCompat.getColor(binding.leftImage.context, R.color.selection_border)
            } else {
                Color.TRANSPARENT
            }
            binding.leftImage.setBorderColor(ColorStateList.valueOf(color))

            // The tint comes from primaryHex, not primaryColor; Color.parseColor throws
            // IllegalArgumentException if the string cannot be parsed.
            val colorInt = Color.parseColor(item.primaryHex)
            binding.leftImage.setColorFilter(colorInt)

            // ClickHandler with kind 0 runs selectPhoto before onItemAddedListener, the reverse of
            // the order used by the camera and picker rows.
            itemView.setOnClickListener(ClickHandler(i, 0, this@PhotoPickerAdapter, item))
        }
    }
}
