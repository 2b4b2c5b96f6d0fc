/*
 * Forwards a color-picker tile click, with its bound position and item, to the adapter's
 * colorListener.
 */
package app.background2

import android.view.View

internal class ColorPickerClickListener(
    val adapter: BackgroundAdapter,
    val position: Int,
    val item: BackgroundItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.colorListener?.invoke(position, item)
    }
}
