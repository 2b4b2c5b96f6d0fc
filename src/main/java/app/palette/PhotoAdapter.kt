/*
 * Grid adapter for background pictures, where each cell is a square frame holding a rounded image.
 * Binding shows the file saved under the folder's background path when it exists, and the item's
 * thumbnail URL otherwise. The selected item gets a red border. Each cell gets a
 * SelectionClickListener, which reports the click through onItemClick and moves the selection to
 * the clicked item while selectionEnabled is true.
 */
package app.palette

import background.BackgroundData
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.binding.SquareRoundedImageBinding
import app.picture.model.PictureUi
import app.util3.ImageLoader
import app.util3.StoragePaths
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.SquareFrameLayout
import com.makeramen.roundedimageview.RoundedImageView
import unnamed.setClickListener
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import java.io.File

internal class PhotoAdapter : LoadMoreAdapter<BackgroundData>() {

    /**
     * Names the storage folder checked for a local copy; set it before binding so the right path
     * is checked.
     */
    var folderId: String = "0"
    /**
     * Called with this adapter, the bound position and the item, before any selection flags
     * change.
     */
    var onItemClick: ((PhotoAdapter, Int, BackgroundData) -> Unit)? = null
    /**
     * While false, clicks do nothing: no callback and no selection change.
     */
    var selectionEnabled = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558451, parent, false)
        // The inflated root must be a SquareFrameLayout, or this cast throws ClassCastException.
        val layout = view as SquareFrameLayout
        // A missing image child throws NullPointerException that names the resource id.
        val image = ViewBindings.findChildViewById<RoundedImageView>(view, 2131362272)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362272)
            )
        val binding = SquareRoundedImageBinding(layout, image)
        return PhotoViewHolder(binding)
    }

    inner class PhotoViewHolder(val mViewBinding: SquareRoundedImageBinding) :
        ItemViewHolder<BackgroundData>(mViewBinding.root) {
        override fun bind(position: Int, item: BackgroundData) {
            // Items that are not PictureUi are not bound, so the recycled cell keeps its previous
            // image and listener.
            if (item !is PictureUi) return
            // For example, with folderId 7 and name a.png the path is the background path for 7, a
            // separator, then a.png.
            val picturePath2 =
                StoragePaths.getBackgroundPath(folderId) + File.separator + item.name
            val file = File(picturePath2)
            // Both branches ask for a 150 by 150 image with the same placeholder and error
            // drawable; only the source differs.
            if (file.exists()) {
                ImageLoader.loadImage(
                    mViewBinding.root.context,
                    imageView = mViewBinding.image,
                    url = picturePath2,
                    reqWidth = 150,
                    reqHeight = 150,
                    placeholder = 2131099811,
                    errorPlaceHolder = 2131099811
                )
            } else {
                ImageLoader.loadImage(
                    mViewBinding.root.context,
                    imageView = mViewBinding.image,
                    url = item.thumbnailUrl,
                    reqWidth = 150,
                    reqHeight = 150,
                    placeholder = 2131099811,
                    errorPlaceHolder = 2131099811
                )
            }

            // The border is read from isSelected only at bind time, which is why the click
            // listener notifies every row it changes.
            mViewBinding.image.borderColor =
                if (item.isSelected) ContextCompat.getColor(
                    mViewBinding.root.context,
                    R.color.red
                ) else Color.TRANSPARENT

            // The listener keeps the position and item from this bind.
            itemView.setClickListener(SelectionClickListener(this@PhotoAdapter, position, item))
        }
    }
}
