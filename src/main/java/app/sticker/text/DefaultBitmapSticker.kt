/*
 * BitmapSticker subtype adding no behavior; it only defaults showOutline to true, and
 * replaceBitmap requires instances of this type.
 */
package app.sticker.text

import android.graphics.Bitmap
import app.sticker.text.AbstractStickerView.FirebaseStickerInfo

class DefaultBitmapSticker @JvmOverloads constructor(
    bitmap: Bitmap,
    sourcePath: String?,
    showOutline: Boolean = true,
    iconIndex: Int,
    firebaseStickerInfo: FirebaseStickerInfo?,
    useLayerAlpha: Boolean
): BitmapSticker(bitmap, sourcePath, showOutline, iconIndex, firebaseStickerInfo, useLayerAlpha) {

}
