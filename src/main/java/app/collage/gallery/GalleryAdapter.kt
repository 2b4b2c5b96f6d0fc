/*
 * Shows the picked images as cells, each with a thumbnail and a remove button, and reports every
 * change to that list through onSelectionChanged. The init block connects the base adapter's
 * insert and data-set-changed hooks so they forward ChangeType.OTHER events. The remove button in
 * each bound cell deletes its own item and sends ChangeType.REMOVE. Every event carries the
 * non-null count from countItems, the changed images and a new ArrayList of the whole non-null
 * selection, so later edits to items do not alter what a listener already received.
 */
package app.collage.gallery

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SquareImagePairBinding2
import app.util3.ImageLoader
import app.view.ViewInflater
import com.valdaza.minebex.R
import unnamed.setClickListener
import com.valdaza.minebex.widget.SquareFrameLayout
import gallery.ImageItem

/**
 * When itemWidth is non-null it replaces the width of every cell at bind time; null keeps the
 * layout's own width.
 */
@Suppress("KDocUnresolvedReference", "MemberVisibilityCanBePrivate")
class GalleryAdapter(var itemWidth: Int? = null
) : LoadMoreAdapter<GalleryItem>() {

    /**
     * Listener to notify UI when selection/images change.
     *
     * @param changeType indicates whether images were removed/added and where from
     * @param actualSelectedLength number of non-null items
     * @param changedImages items changed in this operation
     * @param fullSelectedImages full current selection list
     */
    var onSelectionChanged: ((
        changeType: ChangeType,
        actualSelectedLength: Int,
        changedImages: List<ImageItem>,
        fullSelectedImages: List<ImageItem>
    ) -> Unit)? = null

    /**
     * Within this adapter only REMOVE and OTHER are emitted; the two ADD values are left for other
     * callers of onSelectionChanged.
     */
    enum class ChangeType {
        REMOVE,
        ADD_FROM_CAMERA,
        ADD_FROM_GOOGLE_PHOTO,
        OTHER
    }

    init {
        // Null entries in the inserted batch are dropped before each GalleryItem is mapped to its
        // ImageItem.
        onItemsInsertedListener = { insertedItems ->
            onSelectionChanged?.invoke(
                ChangeType.OTHER,
                countItems(),
                ArrayList(insertedItems.filterNotNull().map { it.model }),
                ArrayList(items.filterNotNull().map { it.model })
            )
        }

        // The changed list is whatever batch the base adapter passes in, with nulls removed, not a
        // diff against the previous contents.
        onDataSetChangedListener = { updatedItems ->
            onSelectionChanged?.invoke(
                ChangeType.OTHER,
                countItems(),
                ArrayList(updatedItems.filterNotNull().map { it.model }),
                ArrayList(items.filterNotNull().map { it.model })
            )
        }
    }

    /**
     * Null entries are not counted, so for items [a, null, b] the reported selected length is 2
     * while items.size is 3.
     */
    fun countItems(): Int {
        return items.count { it != null }
    }

    /**
     * Every view type other than loadingViewType gets an image cell; the loading type gets the
     * base adapter's loading holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i != loadingViewType) {
            val view = ViewInflater.inflate(parent, R.layout.item_selected_image, parent, false)
            // The cast throws ClassCastException if the layout root is not a SquareFrameLayout.
            val root = view as SquareFrameLayout
            // Look up the child views; report the first missing one
            var missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
            if (icon != null) {
                missingId = R.id.ivRemoveImage
                val ivRemoveImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivRemoveImage)
                if (ivRemoveImage != null) {
                    // The root is passed as both the binding root and its cell, so the width set
                    // in bind resizes the whole item view.
                    return GalleryViewHolder(SquareImagePairBinding2(root, root, icon, ivRemoveImage))
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        return createLoadingViewHolder<GalleryItem>(parent, R.layout.item_loading)
    }

    inner class GalleryViewHolder(val mViewBinding: SquareImagePairBinding2) :
        ItemViewHolder<GalleryItem>(mViewBinding.root) {

        override fun bind(position: Int, item: GalleryItem) {
            // Copied to a local so the smart cast holds, because itemWidth is a mutable property.
            val width = itemWidth
            if (width != null) {
                // Apply the configured item width.
                with(mViewBinding.cell) {
                    // The cast assumes the cell is a direct child of the RecyclerView; reassigning
                    // layoutParams makes the view request a new layout.
                    val layoutParams = this.layoutParams as RecyclerView.LayoutParams
                    layoutParams.width = width
                    this.layoutParams = layoutParams
                }
            }

            // Both load sizes are 90dp converted to pixels for the device density, e.g. 270 px at
            // density 3.0; they do not depend on itemWidth.
            val w = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                90f,
                mViewBinding.root.context.resources.displayMetrics
            ).toInt()
            val h = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                90f,
                mViewBinding.root.context.resources.displayMetrics
            ).toInt()

            ImageLoader.loadImage(
                mViewBinding.root.context,
                null,
                mViewBinding.icon,
                item.model.imageUri,
                w,
                h,
                R.drawable.blank
            )

            mViewBinding.ivRemoveImage.setClickListener {
                // Remove the clicked item
                items.remove(item)
                notifyItemRemoved(position)
                // Rebinding from position onward refreshes the positions captured by later cells'
                // click listeners, which move down by one after the removal.
                notifyItemRangeChanged(position, items.size)

                // Notify the listener of the removal
                onSelectionChanged?.invoke(
                    ChangeType.REMOVE,
                    countItems(),
                    ArrayList<ImageItem>().apply { add(item.model) },
                    ArrayList(items.filterNotNull().map { it.model })
                )
            }
        }
    }
}
