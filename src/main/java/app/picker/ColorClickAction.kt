/*
 * Handles a tap on a color group by reporting it to the adapter's added-item callback, then
 * marking every group with the tapped id selected and clearing any other selected group.
 */
package app.picker

import android.view.View
import app.background3.ColorGroup

class ColorClickAction(
    private val adapter: ColorGroupAdapter,
    private val position: Int,
    private val item: ColorGroup
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemAddedListener?.invoke(position, item)
        // Matching groups are notified even if already selected; other groups are notified only
        // when they lose a selection.
        adapter.items.forEachIndexed { index, colorGroup ->
            when {
                item.id == colorGroup?.id -> {
                    colorGroup!!.isSelected = true
                    adapter.notifyItemChanged(index, Unit)
                }
                colorGroup != null && colorGroup.isSelected -> {
                    colorGroup.isSelected = false
                    adapter.notifyItemChanged(index, Unit)
                }
            }
        }
    }
}
