/*
 * Keeps groups of views in a shared selected state, each group with an optional anchor view.
 * Selecting a view marks every view in its group, and the group's anchor, as selected and all
 * other groups as unselected. applySelectedTag does the same by matching anchor tags against an
 * Alignment. setClickListener only wires anchors already in groups, so groups must be filled
 * first.
 */
package app.ui

import android.view.View
import app.model.Alignment
import unnamed.setThrottledClickListener

class SelectionManager {

    class SelectionGroup {
        val views = ArrayList<View>()
        var anchorView: View? = null

    }

    companion object {
        fun applySelectedTag(selectionManager: SelectionManager, selectedTag: Alignment) {
            selectionManager.groups.forEach { group ->
                val isSelected = group.anchorView?.tag == selectedTag

                group.views.forEach { it.isSelected = isSelected }
                group.anchorView?.isSelected = isSelected
            }
        }
    }

    val groups = ArrayList<SelectionGroup>()
    private var clickCallback: ((View) -> Unit)? = null

    fun setSelectedView(view: View, viaClick: Boolean) {
        groups.forEach { group ->
            val shouldSelect = group.views.contains(view) || group.anchorView == view
            group.views.forEach { it.isSelected = shouldSelect }
            // The callback gets the group's anchor only when viaClick is true. The anchor's own
            // click handler passes false because it has already invoked the callback.
            if (shouldSelect && viaClick) {
                group.anchorView?.let { clickCallback?.invoke(it) }
            }
            group.anchorView?.isSelected = shouldSelect
        }
    }

    fun setClickListener(debounceInterval: Long, listener: (View) -> Unit) {
        clickCallback = listener
        groups.forEach { group ->
            group.anchorView?.setThrottledClickListener(debounceInterval) {
                clickCallback?.invoke(it)
                setSelectedView(group.anchorView!!, false)
            }
        }
    }
}
