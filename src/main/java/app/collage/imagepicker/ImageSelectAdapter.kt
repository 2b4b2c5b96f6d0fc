/*
 * Shows a gallery list in a RecyclerView, mapping each item's type to a section title, an ad slot,
 * an image cell or, for null entries, a loading row, and tracks a multi-image selection. A long
 * press on an image turns on selectionMode and selects that image; later taps toggle images in
 * selectedImages. Every image bind reads selectionMode and selectedImages, so each change calls
 * notifyDataSetChanged to redraw all check marks, and setItems drops selections whose imageUri is
 * gone from the new list.
 */
package app.collage.imagepicker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FrameContainerBinding
import app.binding.SquareImageTripleBinding
import app.binding.TextPairBinding
import app.view.ViewInflater
import app.ui.toolbar.ToolbarController
import app.util3.ImageLoader
import unnamed.ViewUtils
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.R
import com.valdaza.minebex.module.adsmodule.adsview.NativeAdSmallView
import com.valdaza.minebex.widget.SquareFrameLayout
import gallery.GalleryItem
import gallery.ImageItem
import gallery.TitleItem
import unnamed.setClickListener

class ImageSelectAdapter : LoadMoreAdapter<GalleryItem>() {
    val viewTypeSection = 3
    val viewTypeAd = 4
    /**
     * Image rows use the base adapter's itemViewType; sections and ads use the fixed values above.
     */
    val viewTypeImage = itemViewType

    var selectionMode = false
    /**
     * Membership is tested with contains and remove, so it relies on ImageItem equality.
     */
    val selectedImages = ArrayList<ImageItem>()

    // 列表中图片项的总数
    var selectedCount = 0
    /**
     * Called with true when a long press switches selection mode on.
     */
    var selectionListener: ((Boolean) -> Unit)? = null
    var adManager: ToolbarController? = null

    /**
     * True only when every image in the list is selected and there is at least one: 5 images with
     * 5 selected gives true, while an empty list gives false even with nothing selected.
     */
    fun isAllSelected(): Boolean = selectedImages.size == selectedCount && selectedCount > 0

    override fun setItems(
        newItems: List<GalleryItem>,
    ) {
        // Counted from the new list so isAllSelected compares against it.
        selectedCount = newItems.count { it is ImageItem }
        // 移除已不在新列表中的选中图片
        for (i in selectedImages.indices.reversed()) {
            val old = selectedImages[i]
            val any = newItems.firstOrNull {
                it is ImageItem && it.imageUri == old.imageUri
            }
            // A match by imageUri keeps the old ImageItem object in the list; it is not swapped
            // for the new one.
            if (any !is ImageItem) {
                selectedImages.removeAt(i)
            }
        }
        super.setItems(newItems)
    }

    override fun getItemViewType(position: Int): Int = when (items[position]?.type) {
        GalleryItem.ItemType.SECTION -> viewTypeSection
        GalleryItem.ItemType.ADS -> viewTypeAd
        // A null entry is shown as the loading row.
        null -> loadingViewType
        else -> viewTypeImage
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            loadingViewType -> createLoadingViewHolder<GalleryItem>(parent, 2131558656)
            viewTypeSection -> {
                val view = ViewInflater.inflate(parent, 2131558532, parent, false)
                    ?: throw NullPointerException("rootView")
                val textView = view as TextView
                // The inflated root is a TextView, passed as both the binding's root and its text
                // view.
                SectionViewHolder(TextPairBinding(textView, textView))
            }
            viewTypeAd -> {
                val view = ViewInflater.inflate(parent, 2131558530, parent, false)
                val layout = view as FrameLayout
                // The ad child is only checked for presence; the binding keeps just the
                // FrameLayout, and a missing child fails at once with its resource name.
                if (ViewBindings.findChildViewById<NativeAdSmallView>(view, 2131362541) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362541)
                    )
                }
                AdViewHolder(FrameContainerBinding(layout, layout))
            }
            else -> {
                val view = ViewInflater.inflate(parent, 2131558531, parent, false)
                // 记录第一个缺失的子视图 ID，用于异常信息
                var missingId = 2131362209
                // Each found view advances missingId to the next required one, so the thrown
                // message names the first absent view: if the first is found but the second is
                // not, the message names the second ID.
                val leftImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362209)
                if (leftImage != null) {
                    missingId = 2131362222
                    val ivChecked = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362222)
                    if (ivChecked != null) {
                        missingId = 2131362272
                        val rightImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362272)
                        if (rightImage != null) {
                            val layout = view as SquareFrameLayout
                            return ImageViewHolder(
                                SquareImageTripleBinding(layout, leftImage, ivChecked, rightImage)
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * Binds one image cell: its click and long-click handlers, its check state and its thumbnail.
     */
    inner class ImageViewHolder(
        val binding: SquareImageTripleBinding,
    ) : ItemViewHolder<GalleryItem>(binding.root) {
        override fun bind(position: Int, item: GalleryItem) {
            val image = item as ImageItem
            // The handler reads selectionMode when tapped, not when bound, so cells bound before a
            // long press still toggle.
            ViewUtils.setClickListener(itemView) {
                if (selectionMode) {
                    notifyDataSetChanged()
                    if (selectedImages.contains(image)) selectedImages.remove(image)
                    else selectedImages.add(image)

                    // In selection mode the toggle is reported through onItemLongClickListener;
                    // outside it, a tap goes to onItemAddedListener.
                    onItemLongClickListener?.invoke(position, item)
                } else {
                    onItemAddedListener?.invoke(position, item)
                }
            }
            itemView.setOnLongClickListener {
                if (!selectionMode) {
                    selectionMode = true
                    notifyDataSetChanged()
                    selectedImages.add(image)
                    selectionListener?.invoke(selectionMode)
                }
                // Returning true consumes the long press, so Android does not also deliver a
                // click.
                true
            }
            ViewUtils.setVisible(binding.ivChecked, View.GONE, selectionMode)
            // The check mark and the left image both reflect membership in selectedImages.
            binding.ivChecked.isSelected = selectedImages.contains(image)
            binding.leftImage.isSelected = selectedImages.contains(image)
            val context = binding.root.context
            ImageLoader.loadImage(
                context = context,
                imageView = binding.rightImage,
                url = image.thumbnail,
                reqWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100F, MyApplication.appContext.resources.displayMetrics).toInt(),
                reqHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100F, MyApplication.appContext.resources.displayMetrics).toInt(),
                placeholder = R.drawable.bg_placeholder,
            )
        }
    }

    inner class SectionViewHolder(
        val binding: TextPairBinding,
    ) : ItemViewHolder<GalleryItem>(binding.root) {

        override fun bind(position: Int, item: GalleryItem) {
            val titleItem = item as TitleItem
            binding.secondText.text = titleItem.title
        }
    }

    inner class AdViewHolder(
        val binding: FrameContainerBinding,
    ) : ItemViewHolder<GalleryItem>(binding.root) {
        override fun bind(position: Int, item: GalleryItem) {
            // Without an adManager the cell is left untouched.
            val ads = adManager ?: return
            val root = binding.root
            // Hiding takes priority; otherwise a loaded ad is shown in the container, and if none
            // is loaded a load into it is started.
            if (ads.shouldHideAd()) {
                if (adManager != null) {
                    ToolbarController.hideAd(root)
                }
            } else if (ads.isAdLoaded()) {
                ads.showAd(root.context, root)
            } else {
                ads.loadAd(root.context, root)
            }
        }
    }
}
