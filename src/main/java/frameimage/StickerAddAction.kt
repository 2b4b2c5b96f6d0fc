/*
 * Adds one locked bitmap sticker to the editor's sticker parent. It is placed by the width,
 * height, x and y ratios computed in AddStickerByFrameCoroutine, which are passed to InsetsF in
 * that order with 0f last.
 */
package frameimage

import android.graphics.Bitmap
import android.view.View
import geometry.InsetsF
import app.binding.FrameEditorBinding
import app.sticker.text.BitmapSticker
import app.util3.StoragePaths2

class StickerAddAction(
    private val fragment: FrameImageFragment, private val bitmap: Bitmap,
    private val fileName: String, private val widthRatio: Float, private val heightRatio: Float,
    private val xRatio: Float, private val yRatio: Float
) {

    operator fun invoke() {
        (fragment.binding as FrameEditorBinding).run {
            val path = StoragePaths2.getStickerPath(fileName)
            // View.generateViewId gives each sticker a fresh id.
            val sticker = BitmapSticker(bitmap,
                path, false, View.generateViewId(), null)
            sticker.isLocked = true
            val cropBorder = InsetsF(widthRatio, heightRatio, xRatio,
                yRatio, 0f)
            stickerViewParent.addSticker(sticker, cropBorder)
        }
    }
}
