/*
 * Shows color groups as rows, each inflated as a frame holding a color group view. Selection lives
 * in each ColorGroup's isSelected flag: selectColor and clearSelection change those flags and
 * notify only the affected rows, and bind copies the flag into the row's selected state. Each
 * bound row gets a ColorClickAction, which reports the tap and then reselects by id on this same
 * adapter. Changed rows are notified with a Unit payload.
 */
package app.picker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.background3.ColorGroup
import app.binding.ColorGroupBinding
import unnamed.setClickListener
import app.view.ViewInflater
import com.valdaza.minebex.widget.selectable.ColorGroupView

class ColorGroupAdapter : LoadMoreAdapter<ColorGroup>() {
    /**
     * Unselects every selected group and notifies only rows that change; null entries are skipped.
     */
    fun clearSelection() {
        items.forEachIndexed { index, item ->
            if (item != null && item.isSelected) {
                item.isSelected = false
                notifyItemChanged(index, Unit)
            }
        }
    }

    fun selectColor(groupId: String?) {
        // A null id falls through to clearSelection; otherwise groups whose id matches are
        // selected and notified, even if they were already selected.
        when {
            groupId != null -> items.forEachIndexed { index, item ->
                when {
                    groupId == item?.id -> {
                        item!!.isSelected = true
                        notifyItemChanged(index, Unit)
                    }
                    item != null && item.isSelected -> {
                        item.isSelected = false
                        notifyItemChanged(index, Unit)
                    }
                }
            }
            else -> clearSelection()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, 2131558484, parent, false)
        // Fails at inflation time with the resource name if the layout lacks the color group
        // child.
        val colorGroup = ViewBindings.findChildViewById<ColorGroupView>(view, 2131361978)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131361978)
            )
        return ColorGroupHolder(ColorGroupBinding(view as FrameLayout, colorGroup))
    }

    inner class ColorGroupHolder(private val binding: ColorGroupBinding) :
        ItemViewHolder<ColorGroup>(binding.root) {
        override fun bind(position: Int, element: ColorGroup) {
            binding.colorGroup.setColors(element.color)
            itemView.isSelected = element.isSelected
            itemView.setClickListener(
                ColorClickAction(
                    this@ColorGroupAdapter,
                    position,
                    element
                )
            )
        }
    }
}
