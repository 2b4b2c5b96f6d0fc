/*
 * When invoked, replaces a sticker's text. If the sticker flags a refresh, it also drops the
 * cached bitmap, reapplies bounds computed from the template, and rescales the transform matrix.
 */
package sticker.text

import android.graphics.Matrix
import app.util3.getRealScaleX
import app.util3.getRealScaleY

class SetStickerTextAction(
    private val view: EditableSticker,
    private val newText: String
): () -> Unit{
    override fun invoke() {
        view.stickerTextInfo.text = newText
        if (view.needsRefresh) {
            view.cachedBitmap = null
            view.applyBounds(
                view.computeBounds(),
                view.boundsTemplate
            )
            val matrix: Matrix = view.transformMatrix
            // Pre-scales by the reciprocal of each returned scale; for example, a returned scale
            // of 2 becomes 0.5.
            matrix.preScale(
                1f / getRealScaleX(
                    matrix
                ), 1f / getRealScaleY(matrix)
            )
        }
    }
}
