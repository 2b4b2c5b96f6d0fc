/*
 * Frame-mode editor view that sets the FRAME menu type and supplies no layout editor panel.
 */
package com.valdaza.minebex.widget.controlleredit

import android.content.Context
import android.util.AttributeSet
import app.background3.BackgroundInfo
import app.collage.editor.EditorPanelView
import collage.editor.menu.EditorMenuView
import minebex.editor.CollageEditorView

class ViewControllerEditFrame @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CollageEditorView(context, attrs, defStyleAttr) {

    var onChangeBackground: ((BackgroundInfo) -> Unit)? = null

    init {
        mTypeController = EditorMenuView.MenuType.FRAME
    }

    /**
     * Always null, so this mode has no layout editor panel to show.
     */
    override fun getViewControllerLayoutEditor(): EditorPanelView? {
        return null
    }
}
