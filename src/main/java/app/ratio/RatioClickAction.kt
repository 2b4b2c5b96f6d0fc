/*
 * Click handler for a ratio row: it selects the row, then passes position and ratio to
 * onItemAddedListener if one is set.
 */
package app.ratio

import android.view.View

class RatioClickAction(
    val adapter: RatioAdapter,
    val ratio: RatioInfo,
    val position: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        adapter.select(ratio)
        adapter.onItemAddedListener?.invoke(position, ratio)
    }
}
