/*
 * Decodes a picked image file at a size capped by screen width and by device memory, then swaps it
 * into a bitmap sticker. A failed decode leaves the sticker unchanged.
 */
package ads.fragment

import androidx.viewbinding.ViewBinding
import unnamed.ViewUtils
import app.image.BitmapUtils
import app.sticker.text.DefaultBitmapSticker
import com.valdaza.minebex.MyApplication
import kotlin.math.min

internal fun loadReplacementBitmap(imagePath: String, fragment: BaseEditImageFragment<ViewBinding>, sticker: DefaultBitmapSticker) {
    // Calculate bitmap decode dimensions
    val activity = fragment.requireActivity()
    // The size is the smaller of half the screen width and a memory tier. For example, a total
    // memory over 1048576 of 3000 picks the 512 tier, and a 1080-pixel-wide screen gives 540, so
    // 512 is used.
    val size = min(
        (activity.resources.displayMetrics.widthPixels) / 2,
        run {
            val systemMemory = ViewUtils.getMemoryInfo(MyApplication.instance).totalMemory / 1048576f
            if (systemMemory <= 512) {
                200
            } else if (systemMemory <= 1000) {
                400
            } else {
                512
            }
        }
    )
    BitmapUtils.decodeFile2(imagePath, size)?.let { bitmap ->
        sticker.replaceBitmap(bitmap, imagePath)
    }
}
