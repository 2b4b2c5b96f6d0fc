/*
 * Routes a click to one of three adapters, chosen by kind: 0 for LanguageAdapter, 1 for
 * BackgroundAdapter, any other value for TextOptionAdapter. The stored adapter and data are cast
 * to match the kind, so a mismatched pair throws ClassCastException.
 */
package app.language

import android.view.View
import app.collage.picker.BackgroundAdapter
import app.collage.picker.MediaItem
import app.picker.TextOptionAdapter
import app.model.MenuItem
import ads.fragment.LoadMoreAdapter

class ItemClickListener(

    private val adapter: LoadMoreAdapter<*>,
    private val position: Int,
    private val data: Any,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Fixes kind at 0, so a click always takes the language branch.
     */
    constructor(adapter: LanguageAdapter, data: LanguageItem, position: Int) : this(
        adapter,
        position,
        data,
        0
    )

    override fun onClick(view: View?) {

        when (kind) {
            0->{
                val self = adapter as LanguageAdapter
                    val item = data as LanguageItem
                    // Selection is updated before the listener runs, so the item it receives
                    // already has selected set.
                    self.updateSelection(item.langCode)
                    self.onItemAddedListener?.invoke(position, item)

            }

            1->{

                val self = adapter as BackgroundAdapter
                    val item = data as MediaItem
                    self.onItemAddedListener?.invoke(position, item)
            }

            else->{
                val self = adapter as TextOptionAdapter
                    val item = data as MenuItem
                    self.onItemAddedListener?.invoke(position, item)
            }
        }

    }

}
