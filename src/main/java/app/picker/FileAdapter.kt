/*
 * Shows a paged list of picker items as thumbnail tiles and tracks which one is selected.
 * onCreateViewHolder builds each row's binding by hand. FileViewHolder.bind picks how to draw the
 * thumbnail from the model type: a TextLabelModel gets a remote or locally stored image plus
 * download and progress indicators, and a DescriptionModel gets a picture drawable. Selection
 * lives in each model's isSelected flag, which selectItem and refreshItem change or re-read before
 * notifying rows with a Unit payload. bind then copies that flag onto the thumbnail view and
 * attaches a click listener carrying the item and its position.
 */
package app.picker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FileItemBinding
import app.model.BaseItemModel
import app.model.DescriptionModel
import app.model.TextLabelModel
import app.template2.FontFileResolver
import app.util3.ImageLoader
import app.util3.StoragePaths
import app.util3.setVisibleOr
import app.view.ViewInflater
import com.valdaza.minebex.R
import shop.DataClickListener
import java.io.File

class FileAdapter : LoadMoreAdapter<BaseItemModel>() {

    /** The tap listener under the text template list's name. */
    var onItemSelectListener: ((Int, BaseItemModel) -> Unit)? by this::onItemAddedListener

    /**
     * Sets isSelected on every item whose itemId equals the given item's and clears it on the
     * rest; a null argument clears all. Matching rows are notified even if already selected, but
     * other rows only if they were selected, so moving the selection from position 3 to position 5
     * redraws rows 3 and 5 alone.
     */
    fun selectItem(item: BaseItemModel?) {
        item?.let {
            for (p in items.indices) {
                val mod = items[p]
                if (item.itemId == mod?.itemId) {
                    mod!!.isSelected = true
                    notifyItemChanged(p, Unit)
                } else {
                    if(mod?.isSelected == true) {
                        mod.isSelected = false
                        notifyItemChanged(p, Unit)
                    }
                }
            }
        } ?: run {
            for (p in items.indices) {
                if(items[p]?.isSelected == true) {
                    items[p]!!.isSelected = false
                    notifyItemChanged(p, Unit)
                }
            }
        }
    }

    fun refreshItem(item: TextLabelModel?) {
        // indexOf compares by equals; an item not in the list gives -1, and then nothing is
        // notified.
        items.indexOf(item).let { if(it >= 0) notifyItemChanged(it, Unit) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, 2131558548, parent, false)
        // Bind the item's child views by hand; the id that is not found is reported
        var missingId = 2131362241
        val ivDownload = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362241)
        if (ivDownload != null) {
            missingId = 2131362292
            val ivProgress = ViewBindings.findChildViewById<ProgressBar>(view, 2131362292)
            if (ivProgress != null) {
                missingId = 2131362339
                val ivThumbnail = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362339)
                if (ivThumbnail != null) {
                    val layout = view as FrameLayout
                    return FileViewHolder(FileItemBinding(layout, ivProgress, ivDownload, ivThumbnail))
                }
            }
        }
        // missingId is updated just before each lookup, so at this point it holds the id of the
        // view whose lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class FileViewHolder constructor(
        val mViewBinding: FileItemBinding
    ) : ItemViewHolder<BaseItemModel>(mViewBinding.root) {

        override fun bind(position: Int, anyItem: BaseItemModel) {
            val item = anyItem
            // Rows are recycled, so both indicators are reset first; only the http-thumbnail
            // branch below sets them again.
            mViewBinding.ivDownload.visibility = View.GONE
            mViewBinding.ivProgress.visibility = View.GONE

            when (item) {
                is TextLabelModel -> {
                    item.thumbnail.let { imgUri ->
                        if (imgUri.startsWith("http")) {
                            // The local copy's path is built from itemId and the last URL segment,
                            // so a thumbnail ending in x/thumb.png passes thumb.png as the file
                            // name.
                            val presentThumbPath = StoragePaths.getPresentStickerThumbPath(item.itemId, imgUri.substring(imgUri.lastIndexOf('/') + 1))
                            val applied = FontFileResolver.applyFontFiles(item)
                            // The download icon's condition is neither downloading nor font files
                            // applied, and the progress bar's condition is downloading alone, with
                            // GONE as the alternative in both calls.
                            mViewBinding.ivDownload.setVisibleOr(View.GONE, !(item.isDownloading || applied))
                            mViewBinding.ivProgress.setVisibleOr(View.GONE, (item.isDownloading))
                            // A stored copy on disk is loaded first; otherwise the remote
                            // thumbnail string is loaded. Each branch passes the same dimension
                            // for both width and height.
                            if (File(presentThumbPath).exists()) {
                            mViewBinding.root.context.let { context ->
                                ImageLoader.loadImage(context, null, mViewBinding.ivThumbnail, presentThumbPath,
                                    mViewBinding.root.resources.getDimensionPixelSize(R.dimen.file_item_default_height),
                                    mViewBinding.root.resources.getDimensionPixelSize(R.dimen.file_item_default_height), R.drawable.place_holder,
                                    ignoreCache = true)
                            }
                            } else {
                                mViewBinding.root.context.let { context ->
                                    ImageLoader.loadImage(
                                        context, null, mViewBinding.ivThumbnail, item.thumbnail,
                                        mViewBinding.root.resources.getDimensionPixelSize(R.dimen.file_item_default_height),
                                        mViewBinding.root.resources.getDimensionPixelSize(R.dimen.file_item_default_height), R.drawable.place_holder,
                                        ignoreCache = true)
                                }
                            }
                        } else {
                            // Thumbnails not starting with http are not used; imageUri is loaded
                            // instead, with useOverrideScale set.
                            mViewBinding.root.context.let { context ->
                                ImageLoader.loadImage(
                                    context, null, mViewBinding.ivThumbnail, item.imageUri,
                                    mViewBinding.root.resources.getDimensionPixelSize(R.dimen.file_item_default_height),
                                    mViewBinding.root.resources.getDimensionPixelSize(R.dimen.file_item_default_height), R.drawable.place_holder,
                                    useOverrideScale = true, ignoreCache = true)
                            }
                        }
                    }
                }

                is DescriptionModel -> {
                    // Description items draw fileUri as a picture drawable. The download and
                    // progress views stay hidden.
                    mViewBinding.root.context.let { context ->
                        ImageLoader.loadPictureDrawable(context, mViewBinding.ivThumbnail, item.fileUri,
                            mViewBinding.root.resources.getDimensionPixelSize(R.dimen.file_item_default_height),
                            mViewBinding.root.resources.getDimensionPixelSize(R.dimen.file_item_default_height))
                    }
                }

                else -> {}
            }

            // Mirrors the model's flag onto the view, so a selectItem change shows after the
            // notified rebind.
            mViewBinding.ivThumbnail.isSelected = item.isSelected

            // The listener is rebuilt on every bind so it carries the item and position of this
            // binding.
            mViewBinding.root.let {
                (it as ViewGroup).setOnClickListener(DataClickListener(item, this@FileAdapter, position))
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
