/*
 * Binds colour swatches into a load-more list and tracks which one is active through each
 * ColorModel's own selection flag. onCreateViewHolder inflates one image row per item, and
 * ColorViewHolder.bind tints the image with the model's hex colour, sizes the row and shows the
 * selection mark. A click reports the swatch to onItemAddedListener first. It then walks the whole
 * list to mark the clicked model selected and clear any other active one, refreshing only the rows
 * it changed.
 */
package app.collage.picker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.background3.ColorModel
import app.binding.LinearImageBinding
import app.util3.TextSpanUtils.setVisibleOr
import unnamed.setClickListener

class ColorAdapter(
    private val imageHeight: Int = -1,
) : LoadMoreAdapter<ColorModel>() {
    var selectedItem: ColorModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LinearImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return ColorViewHolder(binding)
    }

    inner class ColorViewHolder(private val binding: LinearImageBinding) :
        ItemViewHolder<ColorModel>(binding.root) {
        override fun bind(position: Int, item: ColorModel) {
            // PICKER entries return before height, padding, color and click handling; only the
            // listener, color filter and selection mark left by a recycled swatch are cleared.
            if (item.modelType == ColorModel.ColorType.PICKER) {
                itemView.setOnClickListener(null)
                binding.imageView.clearColorFilter()
                binding.viewSelected.visibility = View.GONE
                return
            }
            if (imageHeight > 0) {
                // The cast needs innerLayout to sit directly under the RecyclerView. The height
                // stays set across recycling, which is harmless since every row gets the same
                // value.
                val params = binding.innerLayout.layoutParams as RecyclerView.LayoutParams
                params.height = imageHeight
                binding.innerLayout.layoutParams = params
            }
            // White swatches get a padding so they stay visible
            val padding: Int
            if (item.primaryColor == Color.WHITE) {
                padding = binding.root.resources.getDimensionPixelSize(
                    com.valdaza.minebex.R.dimen.global_margin_small
                )
                binding.imageView.setPadding(padding, padding, padding, padding)
            } else {
                // Non-white swatches reset padding to zero so a holder recycled from a white
                // swatch doesn't keep its inset.
                padding = 0
                binding.imageView.setPadding(
                    padding,
                    padding,
                    padding,
                    padding
                )
            }
            binding.viewSelected.setVisibleOr(View.GONE, item.isActive)

            // Color.parseColor throws IllegalArgumentException on a string it can't parse, so
            // primaryHex must be a valid colour string such as #FF0000.
            val parsed = Color.parseColor(item.primaryHex)
            binding.imageView.setColorFilter(parsed)

            itemView.setClickListener {
                onItemAddedListener?.invoke(position, item)

                // Matching is by modelId: if ids 3 and 5 are shown and 5 was active, clicking 3
                // selects 3 and clears 5, notifying just those two indices with a Unit payload.
                // Null entries are skipped.
                items.forEachIndexed { index, colorModel ->
                    when {
                        colorModel != null && item.modelId == colorModel.modelId -> {
                            colorModel.setSelectedState(true)
                            notifyItemChanged(index, Unit)
                        }

                        colorModel != null && colorModel.isActive -> {
                            colorModel.setSelectedState(false)
                            notifyItemChanged(index, Unit)
                        }
                    }
                }
            }
        }
    }
}
