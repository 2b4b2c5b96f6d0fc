/*
 * Fills frames after a multi-image pick. The first path goes to the frame the picker targeted. The
 * remaining paths are decoded, sized by device memory, into the collage's empty frames in order.
 * Afterwards LaunchFrameUpdateAction selects the first empty frame, and the collage is invalidated
 * on launchMain.
 */
package frameimage

import app.editor.model.ScanResult
import app.framedrag.ImageFrameView
import app.framedrag.InvalidateCallback
import app.image.BitmapUtils
import app.util3.launchMain
import com.valdaza.minebex.MyApplication
import unnamed.ViewUtils

class SelectMultiImagesCoroutine(
    private val frameItem: ImageFrameView, private val firstImage: String,
    private val imagePaths: ArrayList<String>, private val fragment: FrameImageFragment
) {

    fun run() {
        frameItem.setBitmapInfo(
            ScanResult(
                null, null, false, false, false, null,
                firstImage,
                firstImage
            )
        )
        // Removing the first path makes index 0 the image for the first empty frame.
        imagePaths.removeFirst()
        with(fragment) {
            frameCollageView?.run {
                val updatePhotoFrame = LaunchFrameUpdateAction(this@with, this@SelectMultiImagesCoroutine.frameItem)
                if (backgroundBitmap != null && frameWidth > 0f && frameHeight > 0f &&
                    this.frameItem != null
                ) {
                    // The remaining images go into the frames that are still empty
                    this.frameViews.filter { !it.hasValidBitmap() }.forEachIndexed { index, frameItem ->
                        var path = imagePaths.getOrNull(index) ?: ""
                        val stickerMemorySize = ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1024f / 1024f
                        val totalMemorySize1 = ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1024f / 1024f
                        val sizeLoaded = when {
                            stickerMemorySize <= 512 -> 300
                            // Both sizes come from one expression; for 1500 the tier is 512, and
                            // above 3000 it is 1080.
                            totalMemorySize1 <= 2000 -> 512
                            totalMemorySize1 <= 3000 -> 720
                            else -> 1080
                        }
                        var bitmap = BitmapUtils.decodeFile2(path, sizeLoaded)
                        frameItem.setBitmapInfo(
                            ScanResult(
                                null, bitmap, false, false, false, null,
                                imagePaths.getOrNull(
                                    index
                                ) ?: "",
                                imagePaths.getOrNull(index)
                            )
                        )
                    }
                }
                // This runs even when the condition above fails, so the selection and progress
                // still update.
                updatePhotoFrame()
                // Queued with launchMain because this runs inside launchIO.
                launchMain {
                    InvalidateCallback(this@run).invoke()
                }
            }
        }
    }
}
