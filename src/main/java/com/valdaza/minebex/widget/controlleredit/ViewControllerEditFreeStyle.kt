/*
 * Free-style editor view that uses a lazily created RimEditorView as its layout panel.
 * showLayoutEditor binds the current frame config, adds the panel, then installs a listener that
 * forwards each panel event to this view's own onLayoutEditorListener. The exception is reset,
 * which removes the panel and refreshes the controllers. Border and ratio items close open
 * controllers and open the panel on the matching tab. Background goes to a callback, and other
 * items go to the base class.
 */
package com.valdaza.minebex.widget.controlleredit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.background3.BackgroundInfo
import app.collage.editor.EditorPanelView
import app.collage.editor.RimEditorView
import app.ratio.RatioInfo
import collage.editor.menu.EditorMenuView
import collage.editor.menu.MenuItem.ItemType
import minebex.editor.CollageEditorView
import minebex.editor.ConfigOption
import minebex.editor.ControllerSize
import minebex.editor.EditorTab

class ViewControllerEditFreeStyle @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): CollageEditorView(context, attrs, defStyleAttr) {
    init {
        mTypeController = EditorMenuView.MenuType.FREE_STYLE
    }

    override fun getViewControllerLayoutEditor(): EditorPanelView? {
        // The panel is built once and kept in mViewControllerLayoutEditor, so a later call returns
        // the same instance and its state.
        if (mViewControllerLayoutEditor == null) {
            mViewControllerLayoutEditor = RimEditorView(context).apply {
                this.id = View.generateViewId()
            }

        }

        return mViewControllerLayoutEditor
    }

    override fun showLayoutEditor(tab: EditorTab?) {
        // The getter creates the panel when it is missing, so the body below runs and the repeated
        // !! calls all see the cached instance.
        if (getViewControllerLayoutEditor() != null) {
            getViewControllerLayoutEditor()!!.bindConfigFrame(configFrameInfo)
            addLayoutView(getViewControllerLayoutEditor()!!, ControllerSize.NORMAL, false)
            // Each call replaces the panel's listener with a new forwarder, so only the most
            // recent one receives events.
            getViewControllerLayoutEditor()!!.onLayoutEditorListener = object : RimEditorView.RimListener {
                override fun onChanged() {
                    onLayoutEditorListener?.onChanged()
                }

                override fun onElementAttached(ratio: RatioInfo, configOption: ConfigOption) {
                    onLayoutEditorListener?.onElementAttached(ratio, configOption)
                }

                // Only the view is detached; the cached panel stays in mViewControllerLayoutEditor
                // and is re-added by the next showLayoutEditor call.
                override fun onReset() {
                    removeView(getViewControllerLayoutEditor())
                    refreshAllViewController()
                }

                // onRimChanged exists only on RimListener, so the value is forwarded only when the
                // outer listener is also a RimListener; otherwise it is dropped.
                override fun onRimChanged(value: Float) {
                    (onLayoutEditorListener as? RimEditorView.RimListener)?.onRimChanged(value)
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
            // A null tab leaves the panel on whatever tab it already shows.
            if (tab != null) getViewControllerLayoutEditor()!!.selectTab(tab)
        }
    }



    override fun selectController(controllerID: ItemType) {
        when(controllerID) {
            // Background is handed to a callback here, while the image view opens its own
            // BACKGROUND tab instead.
            ItemType.BACKGROUND -> {
                onRequestBackground?.invoke()
            }
            ItemType.BORDER -> {
                removeAllViewController()
                showLayoutEditor(EditorTab.RIM)
            }
            ItemType.RATIO -> {
                removeAllViewController()
                showLayoutEditor(EditorTab.RATIO)
            }
            else -> {
                super.selectController(controllerID)
            }
        }
    }
}
