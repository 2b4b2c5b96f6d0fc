package frame

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RoundedImageTextBinding
import app.language.OptionClickListener
import app.util3.ImageLoader

/**
 * The frame-category strip of the frame panel; one entry is selected at a time, and a tap on an
 * unselected entry is reported through onItemAddedListener.
 */
class FrameAdapter : LoadMoreAdapter<FrameItem>() {

    /** Replaces the entries. */
    fun update(newItems: List<FrameItem>) = setItems(newItems)

    /** Selects this entry and unselects the others, rebinding the rows that changed. */
    fun selectItem(item: FrameItem) {
        items.forEachIndexed { index, other ->
            if (other != null && (other === item) != other.selected) {
                other.selected = other === item
                notifyItemChanged(index, Unit)
            }
        }
        item.selected = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FrameViewHolder(RoundedImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class FrameViewHolder(private val binding: RoundedImageTextBinding) : ItemViewHolder<FrameItem>(binding.root) {
        override fun bind(position: Int, data: FrameItem) {
            binding.text.text = data.name
            binding.root.isSelected = data.selected
            val icon = data.iconRes
            if (icon != null) {
                binding.image.setImageResource(icon)
            } else {
                ImageLoader.loadImage(binding.root.context, imageView = binding.image, url = data.thumbnailUrl.orEmpty())
            }
            itemView.setOnClickListener(OptionClickListener(position, 1, data, this@FrameAdapter))
        }
    }
}
