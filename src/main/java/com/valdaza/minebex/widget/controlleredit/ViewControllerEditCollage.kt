/*
 * Collage-mode editor view that tags itself with the COLLAGE menu type, lazily builds a
 * CollageLayoutEditor as its layout panel, and routes menu selections either to caller-set
 * callbacks or to that panel. Border and ratio items close every open controller before showing
 * the panel on the RIM or RATIO tab. Background, flip/rotate, crop and adjust only invoke
 * callbacks, and every other item falls back to the base class. handleDismiss deals with one of
 * two overlays, checking ralsaLorViewController first.
 */
package com.valdaza.minebex.widget.controlleredit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.collage.editor.EditorPanelView
import app.ratio.RatioInfo
import collage.editor.menu.EditorMenuView
import collage.editor.menu.MenuItem.ItemType
import com.valdaza.minebex.R
import minebex.editor.CollageEditorView
import minebex.editor.EditorTab

class ViewControllerEditCollage @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): CollageEditorView(context, attrs, defStyleAttr) {

    /**
     * The three callbacks below may be left null; then the matching menu item does nothing, since
     * selectController never passes these items to the base class.
     */
    var onRequestFlipRotate: (() -> Unit)? = null

    var onRequestCrop: (() -> Unit)? = null

    var onRequestAdjust: (() -> Unit)? = null

    init {
        mTypeController = EditorMenuView.MenuType.COLLAGE
    }

    override fun getViewControllerLayoutEditor(): EditorPanelView? {
        if (mViewControllerLayoutEditor == null) {
            // The panel is created once and cached in mViewControllerLayoutEditor. hasSpecialGrid
            // is read here, at construction, so the extra FILL ratio is added only if the type is
            // EDIT_IMAGE at that moment. The panel also gets a fresh generated view id.
            mViewControllerLayoutEditor = CollageLayoutEditor(this, context).apply {
                if (this.hasSpecialGrid()) {
                    this.ratioAddition = RatioInfo(R.string.adapt_frame, R.drawable.ic_frame_ratio, RatioInfo.RatioType.FILL, ratioW = RatioInfo.RatioType.FILL.ratioW, ratioH = RatioInfo.RatioType.FILL.ratioH)
                }
            }.also { it.id = View.generateViewId() }
        }
        return mViewControllerLayoutEditor
    }

    /**
     * Each branch handles one item; unmatched items go to the base implementation.
     */
    override fun selectController(controllerID: ItemType) {
        when(controllerID) {
            ItemType.BACKGROUND ->  {
                onRequestBackground?.invoke()
            }
            ItemType.BORDER -> {
                // Clearing first means the layout panel is shown alone, not stacked over another
                // controller.
                removeAllViewController()
                showLayoutEditor(EditorTab.RIM)
            }
            ItemType.RATIO -> {
                removeAllViewController()
                showLayoutEditor(EditorTab.RATIO)
            }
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

    fun handleDismiss() {
        when {
            // This check runs first, so if both overlays are attached, only ralsaLorViewController
            // is removed on this call.
            this.indexOfChild(ralsaLorViewController) != -1 -> {
                this.removeView(ralsaLorViewController)
            }
            // The filter panel is not removed here; control passes to the onRequestAllFilter
            // callback, and nothing happens if that callback is null.
            this.indexOfChild(mFilterAndAdjust) != -1 -> {
                onRequestAllFilter?.invoke()
            }
        }
    }
}
