/*
 * Supplies view holders for a load-more image list: onCreateViewHolder inflates one item layout,
 * looks up its photo view and animation view, and throws if either is missing; otherwise it wraps
 * both in a binding held by an inner holder. When the base adapter binds an item, the holder
 * passes the item's image URI, both views and the screen size to ImageLoader.
 */
package app.photos

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.PhotoLottieBinding
import app.util3.ImageLoader
import com.airbnb.lottie.LottieAnimationView
import com.github.chrisbanes.photoview.PhotoView
import gallery.ImageItem

class PhotoAdapter : LoadMoreAdapter<ImageItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558522, parent, false)
        // Resource id reported if a required child view is absent
        var missingId = 2131362287
        val photoView = ViewBindings.findChildViewById<PhotoView>(view, 2131362287)
        if (photoView != null) {
            // Set before each lookup so that, when a lookup returns null, the exception names the
            // first child id that was not found.
            missingId = 2131362470
            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362470)
            if (animationView != null) {
                val binding = PhotoLottieBinding(view as FrameLayout, photoView, animationView)
                return PhotoViewHolder(binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    inner class PhotoViewHolder(val mViewBinding: PhotoLottieBinding) :
        ItemViewHolder<ImageItem>(mViewBinding.root) {
        override fun bind(position: Int, item: ImageItem) {
            val imageItem = item as ImageItem

            // Screen height and width from the display metrics are passed as the target size, and
            // both callbacks are empty, so loading results are not observed here.
            ImageLoader.loadImage(
                mViewBinding.rootLayout.getContext(),
                mViewBinding.animationView,
                mViewBinding.photoView,
                imageItem.imageUri,
                mViewBinding.rootLayout.getContext()
                    .getResources().getDisplayMetrics().heightPixels,
                mViewBinding.rootLayout.getContext()
                    .getResources().getDisplayMetrics().widthPixels,
                2131099723,
                false,
                false,
                true,
                { _, _ -> },
                { _, _, _ -> },
                false,
                null,
            )
        }
    }
}
