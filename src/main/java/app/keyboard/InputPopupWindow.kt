/*
 * A popup window whose content is inflated once, and which is set up to keep the soft keyboard
 * shown and to resize with it. It holds the height listeners, last height and shift offset that
 * KeyboardLayoutListener reads and updates on each layout pass.
 */
package app.keyboard

import android.app.Activity
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.PopupWindow
import com.valdaza.minebex.R

class InputPopupWindow(val activity: Activity) : PopupWindow(activity) {
    val heightListeners = ArrayList<HeightListener>()
    /**
     * Starts at -1, so the first measured height is reported unless it is also -1.
     */
    var lastHeight = -1
    var shiftOffset = DEFAULT_GAP
    @get:JvmName("getAnchorView") @set:JvmName("setAnchorView")
    var anchor: View? = null

    val parentView: View

    companion object {
        const val DEFAULT_GAP = 0
    }

    init {
        contentView = View.inflate(activity, R.layout.layout_emui_popup, null)
        parentView = contentView.findViewById<View>(R.id.dungeon)!!
        softInputMode = LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        // It takes zero width, and the -1 height (MATCH_PARENT) lets its visible frame follow the
        // keyboard.
        width = 0
        height = -1
    }

    /**
     * A listener for keyboard events.
     */
    interface HeightListener {
        /**
         * Keyboard height has changed [px].
         */
        fun onHeightChanged(height: Int)
    }
}
