/*
 * Shows BackgroundData gradients as rounded tiles and keeps one entry selected. Selection is
 * stored in each item's isSelected flag inside the shared items list. selectItemById,
 * clearSelection and the tile tap all walk that list, clear the other flags and notify only
 * changed rows with a Unit payload. Binding draws only GradientModel items, painting a
 * top-to-bottom gradient with a teal border when the model is checked. The RecyclerView lifecycle
 * callbacks each read TimestampCache.timestamps without using the value.
 */
package app.palette

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.background3.GradientModel
import app.binding.RoundedImageBinding2
import background.BackgroundData
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.util3.TimestampCache
import app.view.ViewInflater
import com.makeramen.roundedimageview.RoundedImageView
import com.valdaza.minebex.R
import unnamed.setClickListener

class GalleryAdapter() : LoadMoreAdapter<BackgroundData>() {

    /**
     * Items are matched by getId(), so several items sharing an id all end up selected, and an id
     * that matches nothing just clears the current selection. A null entry yields a null id, takes
     * the first branch and is then skipped by the null check.
     */
    fun selectItemById(id: String) {
        this.items.forEachIndexed { index, backgroundData ->
            if (backgroundData?.getId() != id) {
                if (backgroundData != null && backgroundData.isSelected) {
                    backgroundData.isSelected = false
                    notifyItemChanged(index, Unit)
                }
            } else if (backgroundData.getId() == id) {
                backgroundData.isSelected = true
                notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * Only rows that were selected are notified, so clearing an empty selection triggers no
     * rebinds.
     */
    fun clearSelection() {
        this.items.forEachIndexed { index, backgroundData ->
            if (backgroundData != null && backgroundData.isSelected) {
                backgroundData.isSelected = false
                notifyItemChanged(index, Unit)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Accesses the shared timestamp cache.
        TimestampCache.timestamps
    }

    /**
     * There is one layout and one holder, whatever the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BackgroundData> {
        val view = ViewInflater.inflate(parent, R.layout.rounded_image2, parent, false)
        // The lookup throws with the resource name when the layout has no R.id.image, and this
        // happens before the root is cast to FrameLayout.
        val image = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
            )
        val layout = view as FrameLayout
        return GalleryViewHolder(RoundedImageBinding2(layout, image))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Like the other lifecycle hooks, this only reads the cache property and does not keep the
        // value.
        TimestampCache.timestamps
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        TimestampCache.timestamps
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        TimestampCache.timestamps
    }

    private inner class GalleryViewHolder(val binding: RoundedImageBinding2) :
        ItemViewHolder<BackgroundData>(binding.root) {

        override fun bind(position: Int, item: BackgroundData) {
            // Non-gradient items are left unbound.
            if (item !is GradientModel) return
            binding.image.run {
                // The border follows isChecked and is set transparent when unchecked, so recycled
                // tiles lose an old highlight.
                setBorderColor(
                    if (item.isChecked) ContextCompat.getColor(binding.root.context, R.color.teal) else Color.TRANSPARENT
                )
            }
            // A fresh GradientDrawable is built on every bind from the model's start and end
            // colors, and its own corners stay square.
            binding.image.setImageDrawable(
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(item.startColor, item.endColor)
                ).apply { cornerRadius = 0f }
            )
            itemView.setClickListener {
                if (item is GradientModel) {
                    // Other rows are matched by id but the tapped row by equality, so an item with
                    // the same id that is not equal to the tapped one is left unchanged.
                    this@GalleryAdapter.items.forEachIndexed { index, backgroundData ->
                        if (backgroundData?.getId() != item.getId() && backgroundData != null && backgroundData.isSelected) {
                            backgroundData.isSelected = false
                            notifyItemChanged(index, Unit)
                        } else if (backgroundData == item) {
                            backgroundData.isSelected = true
                            notifyItemChanged(index, Unit)
                        }
                    }
                }
                // The listener runs after the flags are updated, with the position captured at
                // bind time.
                onItemLongClickListener?.invoke(position, item)
            }
        }
    }
}
