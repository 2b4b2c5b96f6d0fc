/*
 * Adapter for a paged list of GradientModel rows, built on LoadMoreAdapter, which adds a loading
 * row. getItemViewType gives NONE items their own view type. Normal rows draw their gradient and
 * checked state and route clicks through GradientSelectClickListener, which changes which item is
 * checked and rebinds the affected rows. Rows of the remaining type only report clicks. A positive
 * itemHeight forces every row to that height.
 */
package app.collage.picker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.background3.GradientModel
import app.binding.FramePairBinding
import app.binding.ImageFrameBinding2
import app.view.ViewInflater
import unnamed.ViewUtils

class FrameListAdapter @JvmOverloads constructor(
    private val itemHeight: Int = -1
) : LoadMoreAdapter<GradientModel>() {
    private val noneViewType = 1
    var selectedItem: GradientModel? = null

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Items may be null; a null item, like any non-NONE item, keeps the base adapter's view
        // type.
        return if (item?.type == GradientModel.GradientType.NONE) noneViewType else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = when (viewType) {
        // The loading row comes from the base adapter; the other branches build content rows.
        loadingViewType -> createLoadingViewHolder<GradientModel>(parent, 2131558655)
        itemViewType -> {
            val view = ViewInflater.inflate(parent, 2131558517, parent, false)
            val layout = view as FrameLayout
            // A missing child view fails at holder creation with the resource name in the message,
            // not later during binding.
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362264)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362264)
                )
            ImageItemViewHolder(ImageFrameBinding2(layout, layout, imageView))
        }
        else -> {
            val view = ViewInflater.inflate(parent, 2131558518, parent, false)
            val layout = view as FrameLayout
            // This view is only checked for presence; the binding built below takes just the root
            // layout.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362284) == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362284)
                )
            }
            StickerItemViewHolder(FramePairBinding(layout, layout))
        }
    }

    inner class ImageItemViewHolder(
        private val mViewBinding: ImageFrameBinding2,
    ) : ItemViewHolder<GradientModel>(mViewBinding.root) {
        override fun bind(
            position: Int,
            item: GradientModel,
        ) {
            // The default itemHeight of -1 keeps the layout's own height; the cast requires the
            // row's params to be RecyclerView.LayoutParams.
            if (itemHeight > 0) {
                val params = mViewBinding.contentFrame.layoutParams as RecyclerView.LayoutParams
                params.height = itemHeight
                mViewBinding.contentFrame.layoutParams = params
            }
            // The selected state comes from item.isChecked, so the notifyItemChanged calls in
            // GradientSelectClickListener refresh it on rebind.
            mViewBinding.imageView.setSelected(item.isChecked)
            // With startColor red and endColor blue, the row shows red at the top fading to blue
            // at the bottom, with square corners.
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(item.startColor, item.endColor)
            ).apply { cornerRadius = 0f }
            mViewBinding.imageView.setImageDrawable(gradientDrawable)
            // The listener keeps the position from this bind; a rebind after a move installs a
            // fresh one.
            ViewUtils.setClickListener(itemView, GradientSelectClickListener(position, this@FrameListAdapter, item))
        }
    }

    inner class StickerItemViewHolder(
        private val mViewBinding: FramePairBinding,
    ) : ItemViewHolder<GradientModel>(mViewBinding.root) {
        override fun bind(
            position: Int,
            item: GradientModel,
        ) {
            if (itemHeight > 0) {
                val params = mViewBinding.contentFrame.layoutParams as RecyclerView.LayoutParams
                params.height = itemHeight
                mViewBinding.contentFrame.layoutParams = params
            }
            // Clicks on these rows are reported without changing any checked state.
            ViewUtils.setClickListener(itemView, GradientClickListener(position, this@FrameListAdapter, item))
        }
    }
}
