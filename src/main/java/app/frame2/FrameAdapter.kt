/*
 * Turns a list of FrameItem entries, which may contain nulls, into RecyclerView tiles of three
 * kinds: a loading placeholder for null slots, a "more" tile, and frame tiles. getItemViewType
 * picks the kind from the entry at a position, and onCreateViewHolder inflates the matching layout
 * and looks up its child views. Each holder's bind sends clicks to moreClickListener or
 * onItemAddedListener. Frame tiles check for locally stored copies of their images under a
 * category path, which decides the image to load and whether the label reads apply or download.
 */
package app.frame2

import app.view.ViewInflater
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SquareIconBinding
import app.binding.SquareProgressBinding
import app.editor.model.StorageSource
import app.frame4.FrameItem
import app.util3.ImageLoader
import app.util3.StoragePaths2
import app.util3.launchMain
import app.util3.setVisibleOr
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.SquareRelativeLayout
import java.io.File
import unnamed.setClickListener

class FrameAdapter() : LoadMoreAdapter<FrameItem>() {
    companion object {
        /**
         * Sentinel id for the "more" tile; every string field of its placeholder item is set to
         * this value.
         */
        const val frameMoreId = "FRAME_MORE_ID"
    }

    /**
     * Returned by getItemViewType for the sentinel item and matched again in onCreateViewHolder.
     */
    val frameMoreViewType = 1
    /**
     * Read at click time, so assigning it after binding still takes effect; while null, clicks on
     * the more tile do nothing.
     */
    var moreClickListener: (() -> Unit)? = null

    fun addFrameMoreItem() {
        // Entries can be null loading slots, hence the safe call; the scan means repeated calls
        // add at most one more tile.
        val item = items.firstOrNull { it?.id == frameMoreId }
        if (item == null) {
            // The remaining arguments only fill the constructor; recognition relies solely on the
            // id equal to frameMoreId.
            addItem(
                FrameItem(
                    frameMoreId,
                    frameMoreId,
                    1,
                    frameMoreId,
                    frameMoreId,
                    frameMoreId,
                    frameMoreId,
                    null,
                    StorageSource.INTERNET,
                    null,
                    false,
                    0,
                    null,
                    null,
                    null,
                    false,
                    null
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        // The sentinel check runs first, and a null entry or an index past the end (getOrNull
        // returns null) yields the loading type.
        return when {
            item?.id == frameMoreId -> frameMoreViewType
            items.getOrNull(position) == null -> loadingViewType
            else -> itemViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        if (viewType == loadingViewType) {
            return createLoadingViewHolder<FrameItem>(parent, R.layout.layout_loading_animation)
        }
        return when (viewType) {
            frameMoreViewType -> {
                val view = ViewInflater.inflate(parent, 2131558500, parent, false)
                // A missing child view throws with the resource name of the id that was looked up.
                val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362173)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362173)
                    )
                MoreViewHolder(SquareIconBinding(view as SquareRelativeLayout, imageView))
            }

            else -> {
                val view = ViewInflater.inflate(parent, 2131558498, parent, false)
                // Views are looked up in order; the first one missing is reported
                var missingId = 2131362173
                // missingId is advanced before each next lookup, so it always names the first view
                // not found; e.g. if the icon and ivProgress exist but the second progress bar
                // does not, the message names 2131362610.
                val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362173)
                if (iconView != null) {
                    missingId = 2131362292
                    val ivProgress = ViewBindings.findChildViewById<ProgressBar>(view, 2131362292)
                    if (ivProgress != null) {
                        missingId = 2131362610
                        val secondProgress = ViewBindings.findChildViewById<ProgressBar>(view, 2131362610)
                        if (secondProgress != null) {
                            missingId = 2131362908
                            val labelText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362908)
                            if (labelText != null) {
                                return FrameViewHolder(
                                    SquareProgressBinding(
                                        view as SquareRelativeLayout,
                                        iconView,
                                        ivProgress,
                                        secondProgress,
                                        labelText
                                    )
                                )
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    inner class MoreViewHolder(val mViewBinding: SquareIconBinding) :
        ItemViewHolder<FrameItem>(mViewBinding.root) {
        /**
         * Position and item are ignored; binding only attaches the click handler.
         */
        override fun bind(position: Int, item: FrameItem) {
            mViewBinding.imageView.setClickListener {
                moreClickListener?.invoke()
            }
        }
    }

    inner class FrameViewHolder(val mViewBinding: SquareProgressBinding) :
        ItemViewHolder<FrameItem>(mViewBinding.root) {
        override fun bind(position: Int, item: FrameItem) {
            // Items without extension info are looked up under the "Favorite_new" category.
            val categoryId = item.frameExtensionInfo?.categoryId ?: "Favorite_new"
            // A resolution failure becomes an empty path, and File("") does not exist, so the
            // matching exists flag is false. Layer 1 is derived from originImageUrl and layer 2
            // from thumbnailUrl.
            val tmpPathLayer1 = runCatching {
                StoragePaths2.resolveCategoryImagePath(categoryId, item.originImageUrl)
            }
            val tmpPathLayer2 = runCatching {
                StoragePaths2.resolveCategoryImagePath(categoryId, item.thumbnailUrl)
            }
            val isTmpPathLayer1Exists = File(tmpPathLayer1.getOrNull().orEmpty()).exists()
            val isTmpPathLayer2Exists = File(tmpPathLayer2.getOrNull().orEmpty()).exists()

            val context = mViewBinding.root.context
            val typeResource = item.typeResource
            val imagePath = when {
                typeResource == StorageSource.ASSETS -> "file:///android_asset/" + item.thumbnailUrl
                isTmpPathLayer2Exists -> tmpPathLayer2.getOrNull().orEmpty()
                else -> item.thumbnailUrl
            }
            ImageLoader.loadResource(
                context = context,
                resourceType = item.typeResource,
                progressBar = mViewBinding.secondProgress,
                imageView = mViewBinding.iconView,
                pathImage = imagePath,
                placeholder = 2131100579,
                errorPlaceHolder = 2131231765,
                onSuccess = { _, success, _ ->
                    when {
                        // If the first load fails, it is retried on the main thread with the
                        // stored original-image path, which is empty when resolution failed.
                        !success -> launchMain {
                            ImageLoader.loadResource(
                                context = context,
                                resourceType = item.typeResource,
                                progressBar = mViewBinding.secondProgress,
                                imageView = mViewBinding.iconView,
                                pathImage = tmpPathLayer1.getOrNull().orEmpty(),
                                placeholder = 2131100579,
                                errorPlaceHolder = 2131231765,
                            )
                        }

                        else -> Unit
                    }
                }
            )

            // The label is marked selected while a download runs, when the original image is
            // stored locally, or for asset items.
            val isBeingDownloaded =
                item.isDownloading == true || isTmpPathLayer1Exists || typeResource == StorageSource.ASSETS
            mViewBinding.labelText.isSelected = isBeingDownloaded

            mViewBinding.ivProgress.setVisibleOr(8, false)
            mViewBinding.labelText.setVisibleOr(8, true)

            // isDownloading has three states: null is idle, true shows the progress bar with "0"
            // as label text, and false is reset to null so later binds treat the item as idle.
            when (item.isDownloading) {
                null -> {
                    mViewBinding.labelText.text = when {
                        isTmpPathLayer1Exists -> context.getString(R.string.apply)
                        else -> context.getString(R.string.download)
                    }
                }

                true -> {
                    mViewBinding.labelText.text = "0"
                    mViewBinding.ivProgress.setVisibleOr(8, true)
                    mViewBinding.labelText.setVisibleOr(4, false)
                }

                false -> {
                    item.isDownloading = null
                    mViewBinding.labelText.text = context.getString(R.string.apply)
                }
            }

            when {
                // Asset items end with apply whatever their download state, overriding the text
                // set above.
                typeResource == StorageSource.ASSETS -> {
                    mViewBinding.labelText.text = context.getString(R.string.apply)
                }

                else -> {
                    // Idle non-asset items, including ones just reset from false, read apply only
                    // when the original image copy exists, otherwise download.
                    when (item.isDownloading) {
                        null -> mViewBinding.labelText.text = when {
                            isTmpPathLayer1Exists -> context.getString(R.string.apply)
                            else -> context.getString(R.string.download)
                        }
                        else -> Unit
                    }
                }
            }

            // Clicks reach onItemAddedListener only while the item is idle, using the position
            // captured at this bind.
            itemView.setClickListener {
                when (item.isDownloading) {
                    null -> onItemAddedListener?.invoke(position, item)
                    else -> Unit
                }
            }
            // Passing 0 for the left drawable clears any download icon left from a recycled tile.
            mViewBinding.labelText.setCompoundDrawablesWithIntrinsicBounds(
                /* left= */ when {
                    item.needsDownload() -> R.drawable.ic_download_black_24dp
                    else -> 0
                },
                /* top= */ 0,
                /* right= */ 0,
                /* bottom= */ 0
            )
        }
    }
}
