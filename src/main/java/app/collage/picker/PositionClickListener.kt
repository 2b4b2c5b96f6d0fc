package app.collage.picker

import android.view.View
import app.background3.ColorModel

/**
 * Click listener that reports the clicked position and item.
 */
class PositionClickListener(
    private val adapter: PaletteAdapter,
    private val position: Int,
    private val item: ColorModel,
) : (View) -> Unit {
    /**
     * Only reports the click; unlike SelectItemClickListener, this leaves the adapter's selection
     * unchanged.
     */
    override fun invoke(view: View) {
        this.adapter.onItemClickListener?.invoke(this.position, this.item)
    }
}
