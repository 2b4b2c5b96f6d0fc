/*
 * A load-more adapter over image URLs. The loading view type gets the shared loading row, and
 * every other type inflates the square image pair layout and binds each URL through ImageLoader.
 */
package app.shop

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SquareImagePairBinding
import app.util3.ImageLoader
import app.view.ViewInflater
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.SquareImageView

class ShopBackgroundAdapter : LoadMoreAdapter<String>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == loadingViewType) {
            return createLoadingViewHolder<String>(viewGroup, R.layout.view_shop_loading)
        }
        val view = ViewInflater.inflate(viewGroup, R.layout.item_square_image_pair, viewGroup, false)
                ?: throw NullPointerException("rootView")
        // The cast requires the layout's root to be a SquareImageView; any other root throws
        // ClassCastException here.
        val squareImageView = view as SquareImageView
        // The same view is passed as both squares, so firstSquare and secondSquare in the holder
        // refer to one view.
        val binding = SquareImagePairBinding(squareImageView, squareImageView)
        return BackgroundViewHolder(binding)
    }

    inner class BackgroundViewHolder(val binding: SquareImagePairBinding) : ItemViewHolder<String>(binding.firstSquare) {
        override fun bind(i: Int, obj: String) {
            val url = obj as String
            val thumbSize = binding.firstSquare.resources.getDimensionPixelSize(R.dimen.shop_background_thumb_size)
            val thumbCornerSize = binding.firstSquare.resources.getDimensionPixelSize(R.dimen.shop_background_thumb_size)
            // The context comes from firstSquare and the target is secondSquare, which here are
            // the same view.
            ImageLoader.loadImage(binding.firstSquare.context, null,
                    binding.secondSquare, url, thumbCornerSize, thumbSize, R.color.photo_item_background, false, false, false, handled = false, errorPlaceHolder = R.drawable.selected_border_shop_background)
        }
    }
}
