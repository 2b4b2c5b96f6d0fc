/*
 * On every global layout pass, forwards the target's current size: for kind 0 the
 * ParentStickerLayout's width and height go to each ScalableView child, and any other kind has the
 * CollageEditorView dispatch its height change.
 */
package app.sticker

import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.get
import app.util3.TimestampCache
import app.ui.ScalableView
import com.valdaza.minebex.module.stickermodule.ParentStickerLayout
import minebex.editor.CollageEditorView

class LayoutListener(val target: ViewGroup, val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Each branch casts target to the type that kind implies, so a mismatched pair throws
        // ClassCastException.
        when (kind) {
            0 -> (target as ParentStickerLayout).let {
                val changing = ParentStickerLayout.DEFAULT_STYLE
                val w = it.width
                val h = it.height
                for (i in 0 until it.childCount) {
                    val view = it[i]
                    if (view is ScalableView) view.onLayoutChanged(w, h)
                }
                TimestampCache.timestamps
                it.width
                it.height
                TimestampCache.trace()
            }
            else -> (target as CollageEditorView).let {
                it.dispatchHeightChange()
            }
        }
    }
}
