package app.collage.picker

import android.view.View

/**
 * Click listener that resets the palette selection.
 */
class DismissClickListener(
    private val adapter: PaletteAdapter,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The callback runs first, while the old selection is still set.
        this.adapter.onResetCallback?.invoke()
        this.adapter.clearSelection()
    }
}
