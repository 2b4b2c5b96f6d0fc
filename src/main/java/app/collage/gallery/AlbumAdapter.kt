/*
 * Shows albums as rounded image cards in a paged RecyclerView list built on LoadMoreAdapter, where
 * the base's loading view type gets a plain loading row instead. onCreateViewHolder checks each
 * required child of the inflated card before wrapping them in a binding, and AlbumViewHolder.bind
 * fills the title, the thumbnail and an image-count subtitle from an AlbumUiModel.
 * refreshSelection sets each item's selected flag and redraws every row, and bind copies the
 * item's isSelected onto the title and subtitle. Taps are passed to onItemAddedListener with the
 * position given to bind.
 */
package app.collage.gallery

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.binding.RoundedImageCardBinding
import app.view.ViewInflater
import app.util3.ImageLoader
import app.util3.TextSpanUtils.setVisibleOr
import com.valdaza.minebex.R
import com.makeramen.roundedimageview.RoundedImageView
import gallery.AlbumUiModel
import unnamed.setClickListener

class AlbumAdapter : LoadMoreAdapter<AlbumUiModel>() {

    /**
     * Sets selected on each non-null item to whether its id equals selectedAlbum's id, so passing
     * null clears every item whose id is non-null. The whole list is invalidated because any row
     * may have changed.
     */
    fun refreshSelection(selectedAlbum: AlbumUiModel?) {
        items.filterNotNull().forEach {
            it.selected = it.id == selectedAlbum?.id
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than the base's loading type gets an album card.
        return if (viewType != loadingViewType) {
            val view = ViewInflater.inflate(parent, R.layout.rounded_image_card, parent, false
            )
            // missingId tracks the child being looked up, so the exception below names the first
            // one missing from the layout.
            var missingId = R.id.image
            val image = ViewBindings.findChildViewById<RoundedImageView>(view, missingId)
            if (image != null) {
                missingId = R.id.iv_indicator
                // iv_indicator and layout_info are only checked for presence; the binding does not
                // keep them.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) != null) {
                    missingId = R.id.layout_info
                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (title != null) {
                            missingId = R.id.subtitle
                            val subtitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (subtitle != null) {
                                val binding = RoundedImageCardBinding(view as RelativeLayout, image, title, subtitle)
                                return AlbumViewHolder(binding)
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            createLoadingViewHolder<AlbumUiModel>(parent, R.layout.loading_item)
        }
    }

    inner class AlbumViewHolder(val binding: RoundedImageCardBinding) : ItemViewHolder<AlbumUiModel>(binding.root) {
        override fun bind(position: Int, item: AlbumUiModel) {
            // Copying the flag onto both text views lets their selected-state styling follow the
            // item.
            binding.title.isSelected = item.isSelected
            binding.subtitle.isSelected = item.isSelected
            val root = binding.root
            val id = item.id

            // The entry with id -102 shows a fixed icon instead of a loaded thumbnail
            if (id == -102) {
                binding.image.setImageResource(R.drawable.photo_camera)
            } else {
                // A null thumbnail URI is passed as an empty string, and the requested size is the
                // view's current size, which is 0 before its first layout pass.
                val imThumb: String? = item.imageThumbUri
                val width = binding.image.width
                ImageLoader.loadImage(
                    context = root.context,
                    imageView = binding.image,
                    url = imThumb ?: "",
                    reqHeight = binding.image.height,
                    reqWidth = width,
                    placeholder = R.drawable.photo_default
                )
            }
            val text: String? = item.getDisplayName(root.context)
            binding.title.text = text

            val subtitle = binding.subtitle
            // The subtitle is shown for every entry except the fixed-icon one and is GONE for that
            // one.
            subtitle.setVisibleOr(View.GONE, id != -102)

            val numberText = item.totalImage
            val secondText = root.resources.getString(R.string.label_image)
            // For example, totalImage 12 and a label L give the text "12 L".
            subtitle.text = "$numberText $secondText"

            // The listener captures the position passed to bind, so it reports that value until
            // the row is bound again.
            itemView.setClickListener {
                onItemAddedListener?.invoke(position, item)
            }
        }
    }
}
