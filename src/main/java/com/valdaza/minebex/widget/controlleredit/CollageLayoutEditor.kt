/*
 * A ratio editor panel for a collage editor view; it reports a special grid only while that view's
 * controller type is EDIT_IMAGE.
 */
package com.valdaza.minebex.widget.controlleredit

import android.content.Context
import app.collage.editor.RecentRatioEditorView
import collage.editor.menu.EditorMenuView

class CollageLayoutEditor(private val collage: ViewControllerEditCollage, context: Context?): RecentRatioEditorView(context!!){

    public override fun hasSpecialGrid(): Boolean {
        return collage?.mTypeController == EditorMenuView.MenuType.EDIT_IMAGE
    }
}
