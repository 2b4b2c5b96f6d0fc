/*
 * Stores the measured preview size, then hands CanvasSizeAction to ViewUtils.onLayoutReady for
 * framePinImages.
 */
package app.collage

import android.util.Size
import unnamed.ViewUtils

class LayoutSizeAction(val editor: CollageImageFragment) : (Size) -> Unit {
    override fun invoke(size: Size) {
        editor.previewSize = size
        ViewUtils.onLayoutReady(editor.binding.framePinImages, CanvasSizeAction(editor), true)
    }
}
