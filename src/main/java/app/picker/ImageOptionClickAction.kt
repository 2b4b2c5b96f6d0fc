/*
 * On click, reports the option to the adapter's added-item callback, then selects it by id so that
 * other selected options are cleared.
 */
package app.picker

import android.view.View
import app.textstyle2.TextSticker

class ImageOptionClickAction(
    private val adapter: ImageOptionAdapter,
    private val position: Int,
    private val option: TextSticker
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemAddedListener?.invoke(position, option)
        adapter.selectById(option.id)
    }
}
