/*
 * Replaces the image of the sticker at an index from a URI. When that index has no sticker, the
 * URI goes to the fragment's onImagePicked instead.
 */
package ads.fragment

import android.net.Uri
import androidx.viewbinding.ViewBinding
import app.util3.launchIO
import unnamed.ViewUtils
import com.valdaza.minebex.MyApplication

internal class ReplaceImageHandler(
    val fragment: BaseEditImageFragment<ViewBinding>,
) : (Int, Uri) -> Unit {

    override fun invoke(iconIndex: Int, imageUri: Uri) {
        val sticker = fragment.getStickerAt(iconIndex)
        if (sticker != null) {
            // Decode size comes from memory tiers only, with no screen-width cap as in
            // loadReplacementBitmap. Total memory over 1048576 of 512 or less gives 200, up to
            // 1000 gives 400, and anything above gives 512.
            val systemMemory = ViewUtils.getMemoryInfo(MyApplication.instance).totalMemory / 1048576f
            var size: Int = if (systemMemory <= 512) {
                200
            } else if (systemMemory <= 1000) {
                400
            } else {
                512
            }
            launchIO(
                ChangeImageStickerCoroutine(
                    imageUri, size, fragment, iconIndex
                )
            )
        } else {
            fragment.onImagePicked(imageUri, iconIndex)
        }
    }
}
