/*
 * Adapter for a paged list of BrushGlitterModel thumbnails in a single row layout. Tapping a row
 * selects it exclusively and reports it through onItemLongClickListener.
 */
package minebex.photopicker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.RoundedImagePairBinding
import app.brush4.BrushGlitterModel
import app.util3.ImageLoader
import app.view.ViewInflater
import com.valdaza.minebex.R
import com.makeramen.roundedimageview.RoundedImageView
import unnamed.ViewUtils

class PickedImageAdapter : LoadMoreAdapter<BrushGlitterModel>() {

    /**
     * Every view type is inflated from the same layout, and one image view fills both slots of the
     * binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.item_picked_image, parent, false)
            ?: throw NullPointerException("rootView")
        val imageView = view as RoundedImageView
        return PickedImageHolder(RoundedImagePairBinding(imageView, imageView))
    }

    /**
     * Sets match selected and clears every other selected item. The rows of cleared items are
     * notified with a Unit payload, but the match's row is always notified without a payload, so
     * it gets a full rebind.
     */
    fun selectExclusively(match: BrushGlitterModel) {
        match.selected = true
        this@PickedImageAdapter.items.forEachIndexed { index, item ->

            if (match != item) {
                if (item?.selected == true) {
                    item.selected = false
                    notifyItemChanged(index, Unit)
                }
            } else {
                notifyItemChanged(index)
            }
        }

    }

    inner class PickedImageHolder(val binding: RoundedImagePairBinding) : ItemViewHolder<BrushGlitterModel>(binding.root) {

        override fun bind(i: Int, item: BrushGlitterModel) {
            binding.leftImage.setBorderColor(
                ColorStateList.valueOf(if (item.selected) ContextCompat.getColor(binding.root.context, R.color.selection_border) else Color.TRANSPARENT)
            )

            // The requested size is the image view's current width and height, which are 0 if the
            // view has not been measured yet.
            ImageLoader.loadImage(
                context = binding.root.context,
                imageView = binding.leftImage,
                reqWidth = binding.leftImage.width,
                reqHeight = binding.leftImage.height,
                url = item.thumbUri,
                placeholder = R.drawable.image_placeholder,
                centerCrop = true
            )

            // Selection happens before the listener runs; i is the position captured at bind time.
            ViewUtils.setClickListener(itemView) {
                selectExclusively(item)
                onItemLongClickListener?.invoke(i, item)
            }

        }
    }
}
