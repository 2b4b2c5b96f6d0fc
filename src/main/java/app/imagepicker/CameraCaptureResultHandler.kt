package app.imagepicker

import android.net.Uri
import app.util3.postOnMainDelayed
import app.util3.trace
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import kotlin.jvm.functions.Function2

class CameraCaptureResultHandler(
    private val fragment: ImagePickerFragment2
) : Function2<String, Uri, Unit> {

    override fun invoke(path: String, uri: Uri) {
        trace()

        fragment.viewModel.apply {
            // pageNumber advances only when camera items already exist.
            if (cameraItems.size > 0) {
                pageNumber++
            }
            fragment.pruneMissingFiles(
                BaseImageViewModel.ImageLoadRequest(mutableListOf(path), BaseImageViewModel.PhotoSource.CAMERA)
            )
        }
        // The scroll to the top runs 500 ms later on the main thread, after the prune request has
        // been issued.
        postOnMainDelayed(500) {
            fragment.imageGalleryAdapter.scrollToTop()
        }
    }
}
