/*
 * Opens CropActivity for a single image, using the item's URI or else the fallback path, and
 * ignores its Boolean argument. It launches through the host with request code 120 and an ignoring
 * result callback. It then clears the host's eraserEnabled flag, so the flag is false once the
 * launch has been requested.
 */
package app.imagepicker

import android.content.Intent
import app.util3.StoragePaths
import app.util3.TimestampCache
import com.valdaza.minebex.ui.cutoutimage.cropimage.CropActivity
import gallery.ImageItem

class LaunchCropAction(
    private val host: SingleImagePickerFragment2,
    private val item: ImageItem?,
    private val fallbackPath: String,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        val path = item?.imageUri ?: fallbackPath
        val selected = arrayListOf(path)
        selected.forEach { TimestampCache.timestamps }

        val context = host.getActivityContext()
        val imagePath = selected[0]
        val intent = Intent(context, CropActivity::class.java)
        val key = StoragePaths.extraImagesPathKey
        val imagePaths = ArrayList<String>()
        imagePaths.add(imagePath)
        intent.putStringArrayListExtra(key, imagePaths)
        host.launchForResult(intent, 120, IgnoreResultCallback.instance, null)

        host.eraserEnabled = false
    }
}
