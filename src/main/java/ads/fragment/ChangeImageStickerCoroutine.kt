/*
 * Loads the image at a Uri's path, decoded for a given width, and hands it with that path to one
 * sticker of the edit fragment for cropping; the wrapper below turns the call into a coroutine
 * block.
 */
package ads.fragment

import android.net.Uri
import androidx.viewbinding.ViewBinding
import app.image.BitmapUtils
import kotlinx.coroutines.CoroutineScope

suspend fun changeImageSticker(
    uri: Uri?,
    imageWidth: Int,
    fragment: BaseEditImageFragment<ViewBinding>,
    stickerIndex: Int
) {
    // A null Uri, a file that fails to decode or no sticker at stickerIndex ends the work quietly,
    // with nothing cropped.
    val path = uri?.path ?: return
    val bitmap = BitmapUtils.decodeFile2(path, imageWidth) ?: return
    val bitmapSticker = fragment.getStickerAt(stickerIndex) ?: return
    bitmapSticker.cropBitmap(path, bitmap)
}

/** changeImageSticker as the block that ReplaceImageHandler launches. */
internal fun ChangeImageStickerCoroutine(
    uri: Uri?,
    imageWidth: Int,
    fragment: BaseEditImageFragment<ViewBinding>,
    stickerIndex: Int
): suspend CoroutineScope.() -> Unit = { changeImageSticker(uri, imageWidth, fragment, stickerIndex) }
