/*
 * Handles clicks for kind 0 as a language selection on LanguageAdapter; any other kind treats
 * target as a FrameItem and data as a FrameAdapter.
 */
package app.language

import android.view.View
import frame.FrameAdapter
import frame.FrameItem

class OptionClickListener(
    private val position: Int,
    private val kind: Int,
    private val target: Any,
    private val data: Any
) : View.OnClickListener{

    override fun onClick(view: View?) {

        when (kind) {

            0->{

                val self = target as LanguageAdapter
                    val item = data as LanguageItem
                    self.updateSelection(item.langCode)
                    self.onItemAddedListener?.invoke(position, item)

            }

            else->{
                // here the target holds the item and the data holds the adapter
                val item = target as FrameItem
                val self = data as FrameAdapter

                // The listener fires only when the frame was not already selected, and selectItem
                // runs after it either way.
                if (!item.selected) {
                    self.onItemAddedListener?.invoke(position, item)
                }
                self.selectItem(item)
            }
        }

    }


}
