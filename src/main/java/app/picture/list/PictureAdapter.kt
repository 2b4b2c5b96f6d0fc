/*
 * Feeds sticker items into a paged list. The adapter's loading view type gets a loading row, and
 * every other type becomes a picture tile. Binding a tile attaches a click handler that reports
 * the row's position and item back through the adapter, gated by clickEnabled. It then picks one
 * of three image loading paths from the item's image path and whether that file exists.
 */
package app.picture.list

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPictureBinding
import app.editor.model.StorageSource
import app.sticker7.StickerItemUI
import app.util3.ImageLoader
import java.io.File
import com.valdaza.minebex.R
import unnamed.setClickListener

internal class PictureAdapter : LoadMoreAdapter<StickerItemUI>() {

    /**
     * PictureClickHandler reads this when the click happens, not when the row is bound, so turning
     * it off also silences rows already on screen.
     */
    var clickEnabled: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            loadingViewType -> createLoadingViewHolder<StickerItemUI>(parent, R.layout.item_loading_view)

            else -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_picture, parent, false)
                PictureViewHolder(ItemPictureBinding.bind(itemView))
            }
        }
    }

    internal inner class PictureViewHolder(
        val binding: ItemPictureBinding,
    ) : ItemViewHolder<StickerItemUI>(binding.root) {

        override fun bind(position: Int, item: StickerItemUI) {
            val url = item as StickerItemUI
            // The position is captured at bind time, so a click reports the position this row had
            // when it was last bound.
            binding.root.setClickListener(PictureClickHandler(this@PictureAdapter, position, url))
            //sticker SVG
            val file = File(url.imageUrl)
            // This is a case-sensitive suffix test with no dot, and it runs before the file check.
            // For imageUrl "stickers/cat.svg" this branch runs even if that path exists on disk,
            // and the thumbnail is drawn from the app assets at 200 by 200.
            val isSVG = url.imageUrl.endsWith("svg")
            var imageThumbnailUrl = url.imageThumbnailUrl
            if (isSVG) {
                ImageLoader.loadPictureDrawable(
                    context = binding.root.context,
                    imageView = binding.imgPicture,
                    url = "file:///android_asset/$imageThumbnailUrl",
                    thumbnailWidth = 200,
                    thumbnailHeight = 200
                )
            }
            else if (!file.exists()) {
                // Only asset thumbnails get the android_asset URL prefix. For other sources the
                // thumbnail string goes to loadResource unchanged, together with the source type.
                if(url.typeResource == StorageSource.ASSETS) {
                    imageThumbnailUrl = "file:///android_asset/$imageThumbnailUrl"
                }
                ImageLoader.loadResource(
                    context = binding.root.context,
                    sourceType = url.typeResource,
                    imageView = binding.imgPicture,
                    url = imageThumbnailUrl,
                    viewWidth = binding.root.resources.getDimensionPixelSize(R.dimen.width_image),
                    viewHeight = binding.root.resources.getDimensionPixelSize(R.dimen.width_image),
                    placeHolder = R.color.color_place_holder,
                    failPlaceHolder = R.drawable.bg_place_holder,
                )
            }
            else {
                // An existing non-SVG file wins over the thumbnail. The full image is loaded from
                // its absolute path into the same square of width_image pixels used by the
                // thumbnail branch.
                ImageLoader.loadImage(
                    context = binding.root.context,
                    imageView = binding.imgPicture,
                    file = file.absolutePath,
                    viewWidth = binding.root.resources.getDimensionPixelSize(R.dimen.width_image),
                    viewHeight = binding.root.resources.getDimensionPixelSize(R.dimen.width_image),
                    placeHolder = R.color.color_place_holder,
                    failPlaceHolder = R.drawable.bg_place_holder,
                )
            }
        }
    }
}
