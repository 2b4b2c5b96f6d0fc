/*
 * Handles the external picker's result. It collects every uri from the returned clip data, then on
 * an IO coroutine passes them to ProcessGooglePhotoResultCoroutine with the select mode, the
 * current selection count plus selectionMode, and the view model.
 */
package app.imagepicker

import android.content.Intent
import android.net.Uri
import app.util3.launchIO
import com.valdaza.minebex.ui.imagepicker.viewmodel.ProcessGooglePhotoResultCoroutine

class PickedImagesResultHandler(
    private val fragment: ImagePickerFragment2<*>
) : Function2<Int, Intent?, Unit> {

    override fun invoke(requestCode: Int, result: Intent?) {
        val bitmapList = ArrayList<Uri>()
        result?.run {
            // Results with no clip data or an empty one are ignored, so no coroutine starts.
            clipData?.takeIf { it.itemCount > 0 }?.run {
                var j = 0
                // Copies the uris in clip order, from index 0 to itemCount minus 1.
                while (j < this.itemCount) {
                    val uri = getItemAt(j).uri
                    bitmapList.add(uri)
                    j++
                }
                launchIO {
                    ProcessGooglePhotoResultCoroutine(
                        fragment.getSelectMode(),
                        fragment.imageGalleryAdapter.items2.size + fragment.selectionMode,
                        bitmapList,
                        fragment.getViewModel(),
                        null
                    ).invokeSuspend(Unit)
                }
            }
        }
    }
}
