/*
 * Shows mirror sessions as 90dp thumbnails with their names and keeps one of them selected through
 * each session's mirrored flag. A click on a row calls selectByName, which sets the flags and
 * notifies the rows it touched; it then passes the bound position and item to the
 * onItemAddedListener inherited from the load-more base class. getSelectedItem reads the flag back
 * by returning the first session that has it set.
 */
package app.mirror

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valdaza.minebex.R
import app.binding.RoundedImageTextBinding
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.mirror2.MirrorSession
import app.util3.ImageLoader
import unnamed.setClickListener

class MirrorAdapter : LoadMoreAdapter<MirrorSession>() {

    /**
     * Scans in list order and skips null entries; returns null when the list is empty or no
     * session is flagged.
     */
    fun getSelectedItem(): MirrorSession? {
        for (item in items) {
            if (item != null && item.mirrored) {
                return item
            }
        }
        return null
    }

    /**
     * Sets the flag on every session whose name matches and clears it on any other flagged
     * session, so two sessions with the same name would both end up selected. Example: A is
     * flagged and B is not; selectByName("B") clears A at index 0 and flags B at index 1, and both
     * rows are notified.
     */
    fun selectByName(name: String) {
        for ((i, item) in items.withIndex()) {
            if (item != null && name == item.mirrorData.name) {
                item.mirrored = true
                // A non-empty payload lets the default item animator reuse the holder instead of
                // cross-fading the row.
                notifyItemChanged(i, Unit)
            } else if (item != null && item.mirrored) {
                item.mirrored = false
                notifyItemChanged(i, Unit)
            }
        }
    }

    /**
     * Every view type gets the same holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = MirrorViewHolder(
        RoundedImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    inner class MirrorViewHolder(
        private val binding: RoundedImageTextBinding,
    ) : ItemViewHolder<MirrorSession>(binding.root) {

        override fun bind(position: Int, item: MirrorSession) {
            val data = item.mirrorData
            val context = binding.root.context
            // Thumbnails are read from the app's asset folder through a file URI.
            val url = "file:///android_asset/${data.thumbPath}"
            // Converts 90dp to pixels, so a screen with density 3 gets 270 px; width below is
            // computed the same way.
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                90f,
                binding.root.context.resources.displayMetrics
            ).toInt()
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                90f,
                binding.root.context.resources.displayMetrics
            ).toInt()

            // SVG thumbnails use their own loader
            if (data.thumbPath.endsWith("svg")) {
                // The suffix test has no dot, so any path ending in "svg" takes this branch.
                ImageLoader.loadPictureDrawable(context, binding.image, url, width, height)
            } else {
                ImageLoader.loadImage(
                    context = context,
                    imageView = binding.image,
                    url = url,
                    reqWidth = width,
                    reqHeight = height,
                    forceUseUri = true,
                )
            }

            binding.text.text = data.name

            // The position is captured at bind time, and the listener receives that value.
            itemView.setClickListener {
                selectByName(item.mirrorData.name)
                onItemAddedListener?.invoke(position, item)
            }

            // Selection shows in two places: the label's selected state and the image's border
            // colour.
            binding.text.isSelected = item.mirrored
            binding.image.setBorderColor(
                if (item.mirrored) ContextCompat.getColor(binding.root.context, R.color.button_city_power_up)
                else ContextCompat.getColor(binding.root.context, R.color.grey_6)
            )
        }
    }
}
