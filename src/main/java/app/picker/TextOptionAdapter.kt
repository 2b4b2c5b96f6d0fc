/*
 * Shows menu items as text option rows and keeps the check state in each item's checked flag.
 * updateSelection checks the matching item, clears the others and notifies changed rows. bind
 * shows either the title text or the none image depending on enabled, with the two views toggled
 * in opposite directions. It routes taps to ItemClickListener on the image for enabled items, or
 * to ClickHandler on the whole row otherwise.
 */
package app.picker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.TextOptionBinding
import app.language.ItemClickListener
import app.model.MenuItem
import app.util3.setVisibleOr
import app.view.ViewInflater
import minebex.photopicker.ClickHandler

class TextOptionAdapter : LoadMoreAdapter<MenuItem>() {
    fun updateSelection(selectedItem: MenuItem?) {
        items.forEachIndexed { index, item ->
            if (item == selectedItem) {
                item!!.checked = true
                notifyItemChanged(index, Unit)
            } else if (item != null && item.checked) {
                item.checked = false
                notifyItemChanged(index, Unit)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, 2131558549, parent, false)
        // missingId holds the id currently being looked up, so the exception below names the first
        // child that was absent.
        var missingId = 2131362284
        val ivNone = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
        if (ivNone != null) {
            missingId = 2131363029
            val tvText = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (tvText != null) {
                return TextOptionHolder(TextOptionBinding(view as FrameLayout, ivNone, tvText))
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    inner class TextOptionHolder(private val binding: TextOptionBinding) :
        ItemViewHolder<MenuItem>(binding.root) {
        override fun bind(position: Int, element: MenuItem) {
            binding.run {
                // A title resource id takes priority; the plain title is used only when no
                // resource id is set.
                tvText.text = element.titleResId?.run(root.resources::getString)
                    ?: element.title
                tvText.setVisibleOr(View.GONE, !element.enabled)
                ivNone.setVisibleOr(View.GONE, element.enabled)
                tvText.isSelected = element.checked
                // Enabled rows clear the row listener, since a recycled holder may still carry a
                // ClickHandler from a disabled item, and take taps on the image instead.
                if (element.enabled) itemView.setOnClickListener(null)
                if (element.enabled) ivNone.setOnClickListener(
                    ItemClickListener(
                        this@TextOptionAdapter,
                        position,
                        element,
                        2
                    )
                )
                else itemView.setOnClickListener(
                    ClickHandler(
                        position,
                        1,
                        element,
                        this@TextOptionAdapter
                    )
                )
            }
        }
    }
}
