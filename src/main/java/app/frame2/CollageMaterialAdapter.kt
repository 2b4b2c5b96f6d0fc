/*
 * Feeds a paged list of collage materials to a RecyclerView with three row kinds: material tiles,
 * a "more" tile marked by moreId, and a null entry that stands for the loading row.
 * getItemViewType picks the kind for each entry and onCreateViewHolder builds the matching holder,
 * whose taps go to callbacks the owner sets. showLoading, hideLoading and ensureMoreItem edit the
 * shared items list in place.
 */
package app.frame2

import android.view.ViewGroup
import android.view.View
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.binding.CardImageBinding
import app.binding.CollageItemBinding
import app.editor.model.StorageSource
import app.util3.ImageLoader
import unnamed.ViewUtils
import unnamed.setClickListener
import app.view.ViewInflater
import collage.material.CollageMaterialItem
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R

class CollageMaterialAdapter : LoadMoreAdapter<CollageMaterialItem>() {
    /**
     * Must differ from the inherited loadingViewType and itemViewType, since onCreateViewHolder
     * dispatches on these values and tests loadingViewType first.
     */
    val moreViewType = 1
    var onMoreClick: (() -> Unit)? = null

    override fun showLoading() {
        // At most one null is kept. When a more tile exists, the null goes ahead of the last
        // entry, so [a, b, more] becomes [a, b, null, more].
        if (!items.contains(null)) {
            val footerIndex =
                items.indexOfFirst { item -> item?.templateId == moreId }
            if (footerIndex > -1) items.add(items.size - 1, null)
            else items.add(null)
            notifyDataSetChanged()
        }
    }

    override fun hideLoading() {
        if (items.contains(null)) {
            // Removing the first null is enough, as showLoading never adds a second.
            items.remove(null)
            notifyDataSetChanged()
        }
    }

    fun ensureMoreItem() {
        val moreItem = items.firstOrNull() { item -> item?.templateId == moreId }
        // A present more tile blocks the add, so repeated calls keep one.
        if (moreItem == null) {
            addItem(CollageMaterialItem("", 0, moreId, false))
        }
    }

    inner class MoreViewHolder(private val mViewBinding: CardImageBinding) :
        ItemViewHolder<CollageMaterialItem?>(mViewBinding.root) {
        override fun bind(position: Int, item: CollageMaterialItem?) {
            mViewBinding.imageView.setClickListener {
                onMoreClick?.invoke()
            }
        }
    }

    inner class CollageItemViewHolder(private val mViewBinding: CollageItemBinding) :
        ItemViewHolder<CollageMaterialItem?>(mViewBinding.root) {
        override fun bind(position: Int, item: CollageMaterialItem?) {
            // getItemViewType sends null entries to the loading holder, so only real items reach
            // this bind.
            val materialItem = item!!
            ImageLoader.loadResource(
                mViewBinding.root.context,
                StorageSource.ASSETS,
                imageView = mViewBinding.imageView,
                pathImage = "file:///android_asset/collage_material/${materialItem.icon}.webp",
                placeholder = R.drawable.ic_image_placeholder
            )

            ViewUtils.setVisible(mViewBinding.ivVip, View.GONE, materialItem.isVip && !PremiumSettings.isPremium())

            mViewBinding.clickView.setClickListener {
                onItemAddedListener?.invoke(position, materialItem)
            }
        }
    }

    override fun getItemViewType(position: Int) = when {
        // An index past the end also yields null and falls to the loading kind.
        items.getOrNull(position)?.templateId == moreId -> moreViewType
        items.getOrNull(position) == null -> loadingViewType
        else -> itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        loadingViewType -> createLoadingViewHolder(parent, R.layout.item_media_loading)

        moreViewType -> MoreViewHolder(
            CardImageBinding.bind(ViewInflater.inflate(parent, R.layout.card_image, parent, false))
        )

        else -> CollageItemViewHolder(
            CollageItemBinding.bind(ViewInflater.inflate(parent, R.layout.collage_item, parent, false))
        )
    }

    companion object {
        const val moreId = "COLLAGE_MORE_ID"
    }
}
