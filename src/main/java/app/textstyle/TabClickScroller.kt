/*
 * Handles clicks on the two tab labels: the color tab jumps to the top of the list, and the
 * gradient tab moves to the item at normalStartIndex.
 */
package app.textstyle

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/** Click an indicator label → scroll the palette RecyclerView to the matching group. */
class TabClickScroller(
    private val owner: TextColorPicker
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (view) {
            owner.binding.tvTabColor -> owner.binding.recyclerView.scrollToPosition(0)
            owner.binding.tvTabGradient -> {
                val llm = owner.binding.recyclerView.layoutManager
                if (llm is LinearLayoutManager) {
                    // Offset 0 puts that item at the top edge, not just somewhere on screen; with
                    // any other layout manager the click does nothing.
                    llm.scrollToPositionWithOffset(owner.normalStartIndex, 0)
                }
            }
        }
    }
}
