/*
 * Mirror-mode editor view: it sets the MIRROR menu type, hands the adjust item to an optional
 * callback and leaves all other items to the base class.
 */
package com.valdaza.minebex.widget.controlleredit

import android.content.Context
import android.util.AttributeSet
import app.collage.editor.EditorPanelView
import collage.editor.menu.EditorMenuView
import collage.editor.menu.MenuItem.ItemType
import minebex.editor.CollageEditorView

class ViewControllerEditMirror @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CollageEditorView(context, attrs, defStyleAttr) {

    var onRequestAdjust: (() -> Unit)? = null

    init {
        mTypeController = EditorMenuView.MenuType.MIRROR
    }

    /**
     * Never builds a panel; it returns whatever mViewControllerLayoutEditor already holds, which
     * may be null.
     */
    override fun getViewControllerLayoutEditor(): EditorPanelView? {
        return mViewControllerLayoutEditor
    }

    override fun selectController(controllerID: ItemType) {
        when(controllerID) {
            // If onRequestAdjust is unset, the adjust item does nothing and is not passed to the
            // base class.
            ItemType.ADJUST -> {
                onRequestAdjust?.invoke()
            }
            else -> {
                super.selectController(controllerID)
            }
        }
    }
}
