/*
 * Callback taking a path and a Uri that increments the picker view model's insertIndex and then
 * loads the album at that path.
 */
package app.imagepicker3

import android.net.Uri
import app.util3.TimestampCache
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker

internal class ImagePickerPathHandler(
    private val picker: ViewImagePicker,
) : Function2<String, Uri, Unit> {
    override fun invoke(path: String, uri: Uri) {
        uri.toString()
        TimestampCache.timestamps
        val viewModel = picker.viewModel
        viewModel.insertIndex++
        viewModel.loadAlbum(path, -101)
    }
}
