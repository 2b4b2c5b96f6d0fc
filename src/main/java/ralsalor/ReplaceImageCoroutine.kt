/*
 * Decodes the image file at the activity's target width and swaps it into the sticker, keeping the
 * path with the bitmap.
 */
package ralsalor

import app.image.BitmapUtils
import app.sticker.text.DefaultBitmapSticker
import app.util3.getTargetWidth

/**
 * Decodes the image and hands it to the sticker; returns null when nothing was replaced.
 */
class ReplaceImageCoroutine(
    private val imagePath: String,
    private val fragment: RalsaLorFragment,
    private val bitmapSticker: DefaultBitmapSticker?,
) {
    /**
     * The result is non-null only when the decode succeeded and a sticker was given;
     * requireActivity throws if the fragment is not attached.
     */
    fun replaceImage(): Unit? {
        val bitmap = BitmapUtils.decodeFile2(
            this.imagePath,
            this.fragment.requireActivity().getTargetWidth())
        if (bitmap != null) {
            val defaultBitmapSticker = this.bitmapSticker
            if (defaultBitmapSticker != null) {
                defaultBitmapSticker.replaceBitmap(bitmap, this.imagePath)
                return Unit
            }
        }
        return null
    }
}
