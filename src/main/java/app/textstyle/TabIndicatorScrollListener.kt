/*
 * Keeps the tab highlight in step with scrolling: after each scroll it reads the first visible
 * position and selects the gradient tab from normalStartIndex onward, otherwise the color tab.
 */
package app.textstyle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scroll listener that switches the selected tab indicator based on the visible item. */
class TabIndicatorScrollListener(
    private val owner: TextColorPicker
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Reads the owner's list rather than the recyclerView argument; with another layout
        // manager nothing changes.
        val llm = owner.binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val index = llm.findFirstVisibleItemPosition()
        // With normalStartIndex 20, position 19 keeps the color tab and position 20 selects the
        // gradient tab.
        if (index >= owner.normalStartIndex) {
            owner.visibilityAnimator.setSelectedView(owner.binding.tvTabGradient, false)
        } else {
            owner.visibilityAnimator.setSelectedView(owner.binding.tvTabColor, false)
        }
    }
}
