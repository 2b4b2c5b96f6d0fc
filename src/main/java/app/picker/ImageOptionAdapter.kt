/*
 * Shows text sticker options as selectable icon rows. Selection is stored in each sticker's
 * selected flag: selectById sets it on id matches, clears it elsewhere and notifies changed rows,
 * and bind copies the flag to the icon's selected state. Taps go through ImageOptionClickAction,
 * which reports the option and then calls selectById on this adapter.
 */
package app.picker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageOptionBinding
import app.textstyle2.TextSticker
import unnamed.setClickListener
import app.view.ViewInflater

class ImageOptionAdapter : LoadMoreAdapter<TextSticker>() {
    fun selectById(id: String?) {
        when {
            // With a null id, every selected item is cleared; a matching item is notified again
            // even when it is already selected.
            id != null -> items.forEachIndexed { index, item ->
                when {
                    item?.id == id -> {
                        item!!.selected = true
                        notifyItemChanged(index, Unit)
                    }
                    item != null && item.selected -> {
                        item.selected = false
                        notifyItemChanged(index, Unit)
                    }
                }
            }
            else -> items.forEachIndexed { index, item ->
                if (item != null && item.selected) {
                    item.selected = false
                    notifyItemChanged(index, Unit)
                }
            }
        }
    }

    /**
     * Items whose id is "NONE_ID" get noneViewType (1), and all others, including positions past
     * the list end, use the base type; onCreateViewHolder inflates the same layout for every type.
     */
    override fun getItemViewType(position: Int) = when (items.getOrNull(position)?.id) {
        "NONE_ID" -> noneViewType
        else -> super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, 2131558544, parent, false)
            ?: throw NullPointerException("rootView")
        // The inflated root is itself the image view, so it serves as both the binding root and
        // the icon.
        val icon = view as AppCompatImageView
        return ImageOptionHolder(ImageOptionBinding(icon, icon))
    }

    inner class ImageOptionHolder(private val binding: ImageOptionBinding) :
        ItemViewHolder<TextSticker>(binding.root) {
        override fun bind(position: Int, element: TextSticker) {
            itemView.setClickListener(
                ImageOptionClickAction(
                    this@ImageOptionAdapter,
                    position,
                    element
                )
            )
            binding.icon.run {
                isSelected = element.selected
                setImageResource(element.iconRes)
            }
        }
    }

    val noneViewType = 1
}
