package app.collage.picker

import android.view.View
import app.background3.GradientModel

/**
 * Click listener that reports the clicked position and gradient item.
 */
class GradientClickListener(
    private val position: Int,
    private val adapter: FrameListAdapter,
    private val item: GradientModel,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Reports the click only. Non-gradient rows, including NONE, use this, so no checked state
        // changes.
        adapter.onItemClickListener?.invoke(position, item)
    }
}
