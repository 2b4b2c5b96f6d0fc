/*
 * Handles the picker result for one bitmap sticker. On result code 20 it takes the first path in
 * "EXTRA_IMAGES" and loads it into the sticker on an IO coroutine. A missing intent, missing extra
 * or empty list does nothing.
 */
package ads.fragment

import android.content.Intent
import androidx.viewbinding.ViewBinding
import app.sticker.text.DefaultBitmapSticker
import app.util3.launchIO
internal class ImagePickResultHandler(val fragment: BaseEditImageFragment<ViewBinding>, val sticker: DefaultBitmapSticker) :
    (Int, Intent?) -> Unit {

    override fun invoke(resultCode: Int, intent: Intent?) {
        if (resultCode == 20) {
            intent?.getStringArrayListExtra("EXTRA_IMAGES")?.let { it.firstOrNull() }?.let { path ->
                launchIO { loadReplacementBitmap(path, fragment, sticker) }
            }
        }
    }
}
