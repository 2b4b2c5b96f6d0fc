/*
 * A paged grid adapter for frame items that mixes in one ad cell. updateAdPlacement inserts or
 * removes the shared FrameItem.ADS_ITEM sentinel, and getItemViewType maps it to adViewType, so
 * onCreateViewHolder builds a SquareViewHolder driven by adHelper. All other rows become
 * FrameViewHolder cells, which choose a thumbnail source, load it, and show a download or free
 * label. Binding writes thumbSuccess, isReload and isDownloading back into the item, so later
 * binds depend on earlier ones.
 */
package app.frame

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter

import app.binding.DualSquareBinding
import app.binding.ProgressImageBinding
import app.editor.model.StorageSource
import app.frame4.FrameItem
import app.toolbar.ToolbarController
import app.ui.ToastHelper
import app.util3.ImageLoader
import app.util3.StoragePaths2
import app.util3.isNetworkAvailable
import app.util3.setVisibleOr
import app.view.ViewInflater

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valdaza.minebex.R

import java.io.File
import unnamed.setClickListener

class FrameAdapter : LoadMoreAdapter<FrameItem>() {
    private var showAds = false
    private val adViewType = 1

    var adHelper: ToolbarController? = null

    fun updateAdPlacement(show: Boolean?) {
        // A null argument keeps the previous flag, so the call only reapplies the current
        // placement.
        show?.let { showAds = it }
        // When set, the ad item is removed; otherwise it is placed at position 2
        if (showAds) {
            val existingAdIndex = items.indexOfFirst { it == FrameItem.ADS_ITEM }
            if (existingAdIndex != -1) {
                items.removeAll { it == FrameItem.ADS_ITEM }
                notifyDataSetChanged()
            }
        } else {
            // With four or fewer items no ad is added. For example, a list of 5 frames gets the ad
            // at index 2, which moves the third frame to index 3. If the ad is already present,
            // only that cell is rebound.
            if (items.size > 4) {
                if (items.contains(FrameItem.ADS_ITEM)) {
                    notifyItemChanged(2)
                } else {
                    if (!items.contains(FrameItem.ADS_ITEM)) {
                        items.add(2, FrameItem.ADS_ITEM)
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Rows are matched by id, so any item sharing ADS_ITEM's id is rendered as an ad.
        return if (items[position]?.id == FrameItem.ADS_ITEM.id) {
            adViewType
        } else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == loadingViewType) {
            createLoadingViewHolder<FrameItem>(parent, R.layout.item_ad)
        } else if (viewType == adViewType) {
            SquareViewHolder(DualSquareBinding.bind(ViewInflater.inflate(parent, R.layout.item_ad_square, parent, false)))
        } else {
            FrameViewHolder(ProgressImageBinding.bind(ViewInflater.inflate(parent, R.layout.view_square_image, parent, false)))
        }
    }

    private inner class FrameViewHolder(private val binding: ProgressImageBinding) :
        ItemViewHolder<FrameItem>(binding.root) {
        override fun bind(index: Int, item: FrameItem) {
            item as FrameItem

            val frameExtensionInfo = item.frameExtensionInfo
            val width = frameExtensionInfo?.size?.width
            val height = frameExtensionInfo?.size?.height
            with(binding) {
                if (width != null && height != null) {
                    thumbnail.setRatio(height / width)
                } else {
                    thumbnail.setRatio(1.5f)
                }
            }

            val categoryId = item.resolveCategoryId()
            val imageUrl = item.originImageUrl
            val imagePath = StoragePaths2.resolveCategoryImagePath(
                folder = categoryId,
                name = imageUrl
            )
            // Whether the full image is already stored decides the thumbnail choice, the label
            // text and the label's selected state.
            val originExists = File(imagePath).exists()

            itemView.setClickListener {
                // Taps only reach the add listener while isDownloading is null, that is, neither
                // downloading nor just finished.
                if (item.isDownloading == null) {
                    onItemAddedListener?.invoke(index, item)
                }
            }

            val categoryId1 = item.resolveCategoryId()
            val thumbnailUrl = item.thumbnailUrl
            val thumbnailPath =
                StoragePaths2.resolveCategoryImagePath(folder = categoryId1, name = thumbnailUrl)
            val miniExists = File(thumbnailPath).exists()

            val context = binding.root.context
            var thumbLoaded = item.thumbSuccess
            val typeResource = item.typeResource

            // A URL that loaded before is reused. Otherwise the order is: the asset URI for ASSETS
            // items, then the local thumbnail file, then the remote thumbnail URL when the full
            // image is absent, and finally the local full image.
            if (thumbLoaded == null) {
                if (typeResource == StorageSource.ASSETS) {
                    thumbLoaded = "file:///android_asset/" + item.thumbnailUrl
                } else if (miniExists) {
                    thumbLoaded = thumbnailPath
                } else if (!originExists) {
                    thumbLoaded = item.thumbnailUrl
                } else {
                    thumbLoaded = imagePath
                }
            }

            val width1 = (binding.root.context.resources.displayMetrics.widthPixels / 2)
            val height1 = (binding.root.context.resources.displayMetrics.widthPixels / 2)

            ImageLoader.loadResource(
                context,
                item.typeResource,
                binding.progressSecondary,
                binding.photo,

                pathImage = thumbLoaded,
                reqWidth = height1,
                reqHeight = width1,

                placeholder = R.drawable.shape_placeholder,
                onSuccess = { _, success, url ->
                    if (success) {
                        // Storing the url lets later binds skip source selection; a failure sets
                        // isReload, which shows the retry icon.
                        item.thumbSuccess = url
                        item.isReload = false
                    } else item.isReload = true
                    binding.icon.setVisibleOr(View.GONE, item.isReload == true)
                }
            )

            // Also set here, so a rebound view matches the item's current isReload before the load
            // reports back.
            binding.icon.setVisibleOr(View.GONE, item.isReload == true)
            binding.icon.setClickListener {
                val cn = binding.root.context
                if (cn.isNetworkAvailable()) {
                    // Retry rebinds the row; because thumbSuccess is still unset, bind picks a
                    // source again and restarts the load.
                    notifyItemChanged(index)
                } else {
                    ToastHelper.show(cn, R.string.no_internet)
                }
            }

            with(binding.label) {
                isSelected =
                    item.isDownloading == true || originExists || typeResource == StorageSource.ASSETS
            }

            binding.progress.setVisibleOr(View.GONE, false)
            binding.label.setVisibleOr(View.GONE, true)

            // isDownloading has three states. Null means idle, true shows the spinner and hides
            // the label while keeping its space, and false means finished. False is reset to null,
            // so the finished state shows only once.
            when (item.isDownloading) {
                null -> {
                    if (originExists) {
                        binding.label.text = context.getString(R.string.online_free)
                    } else {
                        binding.label.text = context.getString(R.string.download)
                    }
                }

                true -> {
                    binding.progress.setVisibleOr(View.GONE, true)
                    binding.label.setVisibleOr(View.INVISIBLE, false)
                }

                false -> {
                    item.isDownloading = null
                    binding.label.text = context.getString(R.string.online_free)
                }
            }

            // This runs after the when and can overwrite its label: asset items always read
            // online_free, and idle items derive their text again from originExists.
            if (typeResource == StorageSource.ASSETS) {
                binding.label.text = context.getString(R.string.online_free)
            } else if (item.isDownloading == null) {
                if (originExists) {
                    binding.label.text = context.getString(R.string.online_free)
                } else {
                    binding.label.text = context.getString(R.string.download)
                }
            }

            // The cloud icon appears only when needsDownload() is true; 0 leaves no start
            // drawable.
            val item1 = item.needsDownload()
            binding.label.setCompoundDrawablesWithIntrinsicBounds(
                if (item1) R.drawable.cloud_download_outline else 0,
                0, 0, 0
            )
        }
    }

    private inner class SquareViewHolder(private val binding: DualSquareBinding) :
        ItemViewHolder<FrameItem>(binding.root) {
        override fun bind(index: Int, item: FrameItem) {
            item as FrameItem

            binding.rightImage.setRatio(1.5f)
            val sharedHelper = adHelper

            // A ready ad is shown, a loading one shows its loading state, and otherwise a load
            // starts; with no adHelper, nothing happens.
            if (sharedHelper?.isReady() == true) {
                if (adHelper == null) return
                ToolbarController.showAd(binding.root)
            } else if (adHelper?.isLoading() == true) {
                adHelper?.showLoading(binding.root.context, binding.root)
            } else {
                adHelper?.loadAd(binding.root.context, binding.root)
            }
        }
    }
}
