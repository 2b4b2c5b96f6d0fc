/*
 * Click callback for one picture row that forwards its stored position and item to the adapter's
 * listener only while clicks are enabled.
 */
package app.picture.list

import android.view.View
import app.sticker7.StickerItemUI

internal class PictureClickHandler(
    private val adapter: PictureAdapter,
    private val position: Int,
    private val item: StickerItemUI,
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        if (adapter.clickEnabled) {
            adapter.onItemAddedListener?.invoke(position, item)
        }
    }
}
