/*
 * Binds frame template thumbnails in a grid. Each row shows the thumbnail, its selection state, a
 * marker for templates whose sticker folder is not on disk yet, and a progress indicator while the
 * template is downloading. Clicks are wrapped in ItemClickAction, which calls back into this
 * adapter's onItemAddedListener.
 */
package app.draralio

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DoubleImageBinding
import app.editor.model.StorageSource
import app.picture.model.PictureUi
import unnamed.setClickListener
import app.util3.StoragePaths
import app.util3.ImageLoader
import app.util3.setVisibleOr
import com.valdaza.minebex.R
import java.io.File

class TemplateAdapter : LoadMoreAdapter<PictureUi>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TemplateViewHolder(DoubleImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class TemplateViewHolder(val mViewBinding: DoubleImageBinding) : ItemViewHolder<PictureUi>(mViewBinding.root) {
        override fun bind(position: Int, item: PictureUi) {
            val dto = item as PictureUi
            val frameDir = StoragePaths.frameStickerDir
            val path = StoragePaths.getFrameStickerPath(dto.pictureId)
            val frameDirFile = File(path)
            // The listener is replaced on every bind, so the captured position always matches the
            // row's latest binding.
            itemView.setClickListener(ItemClickAction(dto, this@TemplateAdapter, position))
            with(mViewBinding) {
                image2.setSelected(dto.selected)
                val context = root.context
                // Bundled thumbnails are loaded from the app assets
                val thumbnailUrl = if (dto.typeResource == StorageSource.ASSETS) "file:///android_asset/" + dto.thumbnailUrl else dto.thumbnailUrl
                // The same dimension is used for width and height, so thumbnails are decoded as
                // squares.
                val thumbnailSize = root.resources.getDimensionPixelSize(R.dimen.size_thumbnail)
                ImageLoader.loadResource(context, dto.typeResource, imageView = image2, pathImage = thumbnailUrl, reqWidth = thumbnailSize, reqHeight = thumbnailSize, placeholder = R.color.colorPlaceholder)
                // The marker shows only for remote templates whose sticker folder does not exist
                // yet. Asset templates always pass false, because their content ships with the
                // app.
                image1.setVisibleOr(dto.typeResource != StorageSource.ASSETS && !frameDirFile.exists())
                // This follows the item's isDownloading flag, so a rebind with a payload is enough
                // to refresh it.
                progress.setVisibleOr(dto.isDownloading)
            }
        }
    }
}
