/*
 * Forwards a saved image's path to the fragment's onImagePathSelected, dropping the uri.
 */
package app.imagepicker

import android.net.Uri

class ImageSavedHandler(private val fragment: ImagePickerFragment2<*>) : Function2<String, Uri, Unit> {

    override fun invoke(path: String, uri: Uri) {
        fragment.onImagePathSelected(path)
    }
}
