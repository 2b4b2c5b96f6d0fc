/*
 * Image-editing view tagged with the EDIT_IMAGE menu type; its layout panel is a lazily built
 * RatioBackgroundEditorView. showLayoutEditor adds that panel, binds the frame config and installs
 * a listener that relays the panel's events to this view's onLayoutEditorListener. On reset, the
 * listener instead removes the panel and refreshes the controllers. Background and ratio items
 * close open controllers and open the panel on their tab. Flip/rotate, crop and adjust go to
 * caller-set callbacks.
 */
package com.valdaza.minebex.widget.controlleredit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.background3.BackgroundInfo
import app.collage.editor.EditorPanelView
import app.collage.editor.LayoutEditorListener
import app.collage.editor.RatioBackgroundEditorView
import app.ratio.RatioInfo
import collage.editor.menu.EditorMenuView
import collage.editor.menu.MenuItem.ItemType
import minebex.editor.CollageEditorView
import minebex.editor.ConfigOption
import minebex.editor.ControllerSize
import minebex.editor.EditorTab

class ViewControllerEditImage @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): CollageEditorView(context, attrs, defStyleAttr){

    /**
     * Left null, each callback makes its menu item a no-op, because selectController does not hand
     * these items to the base class.
     */
    var onRequestFlipRotate: (() -> Unit)? = null
    var onRequestCrop: (() -> Unit)? = null
    var onRequestAdjust: (() -> Unit)? = null
    init {
        mTypeController = EditorMenuView.MenuType.EDIT_IMAGE
    }

    override fun getViewControllerLayoutEditor(): EditorPanelView? {
        // The panel is created once and cached with a generated view id, so repeated calls reuse
        // it.
        if (mViewControllerLayoutEditor == null) {
            mViewControllerLayoutEditor = RatioBackgroundEditorView(context).apply {
                this.id = View.generateViewId()
            }
        }
        return mViewControllerLayoutEditor
    }

    override fun showLayoutEditor(tab: EditorTab?){
        if (getViewControllerLayoutEditor() != null) {
            // Here the panel is added before its config is bound, the reverse of the order in the
            // free-style view.
            addLayoutView(getViewControllerLayoutEditor()!!, ControllerSize.NORMAL, false)
            getViewControllerLayoutEditor()!!.bindConfigFrame(configFrameInfo)
            // A new forwarding listener replaces the old one on every call. Unlike the free-style
            // listener, it has no rim callback.
            getViewControllerLayoutEditor()!!.onLayoutEditorListener = object: LayoutEditorListener {
                override fun onChanged() {
                    onLayoutEditorListener?.onChanged()
                }

                override fun onElementAttached(ratio: RatioInfo, configOption: ConfigOption) {
                    onLayoutEditorListener?.onElementAttached(ratio, configOption)
                }

                // The panel view is detached but stays cached, so the next showLayoutEditor
                // re-adds the same instance.
                override fun onReset() {
                    removeView(getViewControllerLayoutEditor())
                    refreshAllViewController()
                }

                override fun onFinished() {
                    onLayoutEditorListener?.onFinished()
                }

                override fun onItemUpdated(backgroundInfo: BackgroundInfo) {
                    onLayoutEditorListener?.onItemUpdated(backgroundInfo)
                }

                override fun onIndexChanged(index: Int) {
                    onLayoutEditorListener?.onIndexChanged(index)
                }
            }
            // With a null tab, the panel keeps its current tab.
            if (tab != null) getViewControllerLayoutEditor()!!.selectTab(tab)
        }
    }

    override fun selectController(controllerID: ItemType) {
        when(controllerID) {
            // Clearing the open controllers first keeps a single panel on screen before the
            // BACKGROUND tab opens.
            ItemType.BACKGROUND ->  {
                removeAllViewController()
                showLayoutEditor(EditorTab.BACKGROUND)
            }
            ItemType.RATIO -> {
                removeAllViewController()
                showLayoutEditor(EditorTab.RATIO)
            }
            // Geometry and adjust edits are delegated to the host through callbacks rather than to
            // a panel.
            ItemType.FLIP_ROTATE -> {
                onRequestFlipRotate?.invoke()
            }
            ItemType.CROP -> {
                onRequestCrop?.invoke()
            }
            ItemType.ADJUST -> {
                onRequestAdjust?.invoke()
            }
            else -> {
                super.selectController(controllerID)
            }
        }
    }

}
