/*
 * Reports a palette color click to the adapter's listener first, then marks that item selected
 * through selectItem.
 */
package app.collage.picker

import android.view.View
import app.background3.ColorModel

class SelectItemClickListener(
    private val adapter: PaletteAdapter,
    private val position: Int,
    private val item: ColorModel,
) : (View) -> Unit {
    override fun invoke(view: View) {
        this.adapter.onItemClickListener?.invoke(this.position, this.item)
        this.adapter.selectItem(this.item)
    }
}
