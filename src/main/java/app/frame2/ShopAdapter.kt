/*
 * Shows shop templates in a RecyclerView as four row kinds: template rows, ad rows (storageType
 * 3), a "see more" row carrying footerId, and a null loading entry. getItemViewType chooses the
 * kind and onCreateViewHolder builds the holder. Download progress flows in through
 * updateItemState, which writes loadingState and progress into the stored template and rebinds
 * that row, so each ShopItemViewHolder bind redraws its button from the item's current state. Taps
 * leave through onSeeMoreClick, onItemClick and the inherited onItemAddedListener.
 */
package app.frame2

import android.view.View
import android.view.ViewGroup
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.ads.toolbar.ToolbarController
import app.binding.FrameVisibleBinding3
import app.binding.HeaderItemBinding
import app.binding.TextRowBinding
import app.collage.model.MineBexTemplate
import app.editor.model.StorageSource
import app.util3.ImageLoader
import app.util3.setVisibleOr
import app.view.ViewInflater
import unnamed.setClickListener
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.ui.shop.DownloadShopRepository.ShopItemState

class ShopAdapter : LoadMoreAdapter<MineBexTemplate>() {
    val seeMoreViewType = 1
    val adViewType = 2
    var onSeeMoreClick: (() -> Unit)? = null
    var onItemClick: ((Int, MineBexTemplate) -> Unit)? = null

    /**
     * Set by the owner; while it is null, ad rows stay as inflated and no ad call is made.
     */
    var adManager: ToolbarController? = null

    override fun showLoading() {
        // Same placement as in the collage adapter: with a footer present, the null goes ahead of
        // the last entry, so [t1, t2, FOOTER] becomes [t1, t2, null, FOOTER].
        if (!items.contains(null)) {
            val footerIndex =
                items.indexOfFirst { item -> item?.id == footerId }
            if (footerIndex > -1) items.add(items.size - 1, null)
            else items.add(null)
            notifyDataSetChanged()
        }
    }

    override fun hideLoading() {
        if (items.contains(null)) {
            items.remove(null)
            notifyDataSetChanged()
        }
    }

    inner class SeeMoreViewHolder(private val mViewBinding: TextRowBinding) :
        ItemViewHolder<MineBexTemplate?>(mViewBinding.root) {
        override fun bind(position: Int, item: MineBexTemplate?) {
            mViewBinding.tvSeeMore.setClickListener {
                onSeeMoreClick?.invoke()
            }
        }
    }

    inner class ShopItemViewHolder(private val mViewBinding: HeaderItemBinding) :
        ItemViewHolder<MineBexTemplate?>(mViewBinding.root) {
        override fun bind(position: Int, item: MineBexTemplate?) {
            // Null entries are routed to the loading holder, so only real templates arrive here.
            val collageTemplate = item!!

            // Load thumbnail
            ImageLoader.loadResource(
                mViewBinding.root.context,
                StorageSource.INTERNET,
                imageView = mViewBinding.iconImage,
                pathImage = collageTemplate.homeThumbnail,
                placeholder = R.drawable.ic_image_placeholder
            )

            // Set name
            mViewBinding.titleText.text = collageTemplate.name

            // Set Subtitle
            val itemCount = collageTemplate.number
            // With number 12 and storageType 2 the subtitle is "12" plus the stickers string; an
            // unlisted type shows just "12".
            val itemCountText = when (collageTemplate.storageType) {
                1 -> "$itemCount ${mViewBinding.root.context.getText(R.string.frames)}"
                2 -> "$itemCount ${mViewBinding.root.context.getText(R.string.stickers)}"
                else -> itemCount.toString()
            }
            mViewBinding.subtitleText.text = itemCountText

            val isDownload = collageTemplate.isDownloaded()

            // Premium zone
            val isPremium = !PremiumSettings.isPremium() && isDownload.not() &&
                    collageTemplate.isPro == true &&
                    collageTemplate.loadingState != LoadingState.STATE_LOADING &&
                    collageTemplate.loadingState != LoadingState.STATE_SUCCESS

            mViewBinding.nestedBinding.imageView.setVisibleOr(View.GONE, isPremium)

            // Download zone
            val text = mViewBinding.nestedBinding.titleText
            val button = mViewBinding.nestedBinding.buttonRow
            // Branch order matters: a downloaded template shows apply whatever its loadingState
            // holds.
            when {
                isDownload -> {
                    text.setText(R.string.apply_btn)
                    button.isSelected = true
                }

                collageTemplate.loadingState == LoadingState.STATE_LOADING -> {
                    button.isSelected = true
                    // While loading, version holds the progress written by updateItemState, so a
                    // progress of 42 reads "42%".
                    text.text = "${collageTemplate.version}%"
                }

                collageTemplate.loadingState == LoadingState.STATE_SUCCESS -> {
                    text.setText(R.string.apply_btn)
                    button.isSelected = true
                }

                collageTemplate.loadingState == LoadingState.STATE_ERROR -> {
                    button.isSelected = false
                    text.setText(R.string.retry)
                }

                collageTemplate.loadingState == null -> {
                    button.isSelected = false
                    text.setText(R.string.download)
                }
            }

            button.setClickListener {
                // Taps during a running download are ignored, so a second download cannot start
                // from this button.
                if (collageTemplate.loadingState != LoadingState.STATE_LOADING) {
                    onItemClick?.invoke(position, collageTemplate)
                }
            }

            // The whole row reports through the inherited listener, apart from the download
            // button.
            itemView.setClickListener {
                onItemAddedListener?.invoke(position, collageTemplate)
            }
        }
    }

    inner class AdViewHolder(private val mViewBinding: FrameVisibleBinding3) :
        ItemViewHolder<MineBexTemplate?>(mViewBinding.root) {
        override fun bind(position: Int, item: MineBexTemplate?) {
            // A loaded ad hides the container, a loading ad is shown into it, and otherwise a new
            // load starts into it.
            adManager?.run {
                if (isAdLoaded()) {
                    hideView(mViewBinding.root)
                } else if (isAdLoading()) {
                    showAd(mViewBinding.root.context, mViewBinding.root)
                } else {
                    loadAd(mViewBinding.root.context, mViewBinding.root)
                }
            }
        }
    }

    override fun getItemViewType(position: Int) = when {
        // Ad entries are checked first, so a type-3 item is always an ad row even if its id is
        // footerId.
        items.getOrNull(position)?.storageType == 3 -> adViewType
        items.getOrNull(position)?.id == footerId -> seeMoreViewType
        items.getOrNull(position) == null -> loadingViewType
        else -> itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        loadingViewType -> createLoadingViewHolder(parent, R.layout.item_media_loading)

        seeMoreViewType -> SeeMoreViewHolder(
            TextRowBinding.bind(ViewInflater.inflate(parent, R.layout.text_row, parent, false))
        )

        adViewType -> AdViewHolder(
            FrameVisibleBinding3.bind(
                ViewInflater.inflate(
                    parent,
                    R.layout.frame_visible3,
                    parent,
                    false
                )
            )
        )

        else -> ShopItemViewHolder(
            HeaderItemBinding.bind(ViewInflater.inflate(parent, R.layout.header_item, parent, false))
        )
    }

    fun updateItemState(state: ShopItemState?) {
        if (state != null) {
            // A null state or an id not in the list changes nothing.
            val index = items.indexOfFirst { it?.id == state.itemId }
            if (index > -1) {
                items[index]?.loadingState = state.status
                items[index]?.version = state.progress
                // The template is mutated in place, then rebound; the non-null payload lets the
                // default item animator reuse the current holder instead of crossfading on each
                // progress tick.
                notifyItemChanged(index, Unit)
            }
        }
    }

    companion object {
        const val footerId = "FOOTER"
    }
}
