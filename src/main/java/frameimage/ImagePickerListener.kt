/*
 * Connects picker selection callbacks to frame updates. Each callback finds the frame by view id,
 * shows the progress indicator and hands the decoding to a coroutine on launchIO, whose follow-up
 * action dismisses the progress again.
 */
package frameimage

import app.util3.launchIO
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker
import ads.fragment.BaseActivity

class ImagePickerListener(
    private val fragment: FrameImageFragment
) : ViewImagePicker.ChangeSelectedListener {

    override fun onImageSelected(path: String) {
    }

    override fun onImagesSelected(viewId: Int, data: ArrayList<String>) {
        data.takeIf { it.isNotEmpty() }?.run {
            // The list is copied because SelectMultiImagesCoroutine removes its first entry, which
            // would otherwise change the picker's own list.
            val imagePaths = ArrayList(this)
            val firstImage = imagePaths.first()
            fragment.run {
                val frameItem = frameCollageView?.findFrameByViewId(viewId)
                // Progress is requested only when a frame matched viewId and work starts.
                frameItem?.let {
                    requestProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
                    launchIO {
                        SelectMultiImagesCoroutine(it, firstImage, imagePaths, fragment).run()
                    }
                }
            }
        }
    }

    override fun onImageChanged(viewId: Int, path: String) {
        with(fragment) {
            val imageFrame = frameCollageView?.findFrameByViewId(viewId)
            // The old path is read before the new image is set, so RefreshSelectionAction can
            // return this image to the picker.
            val imagePath = imageFrame?.imagePath
            imageFrame?.also {
                this.requestProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
                launchIO {
                    SelectImageCoroutine(it, path, fragment, imagePath).run()
                }
            }
        }
    }
}
