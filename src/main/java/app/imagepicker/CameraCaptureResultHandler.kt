/*
 * Reacts to a finished camera capture by handing the new file path to the fragment as a
 * camera-sourced load request, then scrolling the image list back to the top half a second later.
 */
package app.imagepicker

import android.net.Uri
import app.util3.postOnMainDelayed
import app.util3.TimestampCache
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel

class CameraCaptureResultHandler(
    private val fragment: ImagePickerFragment2<*>
) : Function2<String, Uri, Unit> {

    override fun invoke(path: String, uri: Uri) {
        TimestampCache.trace()

        fragment.getViewModel().apply {
            // The page number advances only when camera items already exist; with an empty list it
            // stays unchanged.
            if (cameraItems.size > 0) {
                pageNumber++
            }
            fragment.pruneMissingFiles(
                BaseImageViewModel.ImageLoadRequest(mutableListOf(path), BaseImageViewModel.PhotoSource.CAMERA)
            )
        }
        postOnMainDelayed(500) {
            fragment.getImageRecyclerView().scrollToPosition(0)
        }
    }
}
