package crop

import android.net.Uri
import app.util3.StoragePaths
import com.valdaza.minebex.widget.controlleredit.controllerstep2.editimagecontroller.crop.CropViewController
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a picture into the crop panel, run on the IO dispatcher: a remote picture is fetched into
 * the cache first. index is the collage cell the crop result goes back to; hideActions hides the
 * panel's own cancel and apply buttons, for a screen that has its own; onLoaded runs once the
 * picture is shown.
 */
class CropImageTask(
    private val path: String,
    private val cropView: CropViewController,
    private val index: Int,
    private val hideActions: Boolean,
    private val onLoaded: (() -> Unit)? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val local = if (path.startsWith("http")) CropViewController.cacheRemoteImage(cropView, path) else path
        val output = File(StoragePaths.cacheBitmapDir, "Crop" + System.currentTimeMillis())
        withContext(Dispatchers.Main) {
            cropView.selectedIndex = index
            if (hideActions) cropView.hideActionButtons()
            cropView.cropImageView.setImageUri(Uri.fromFile(File(local)), Uri.fromFile(output))
            onLoaded?.invoke()
        }
    }
}
