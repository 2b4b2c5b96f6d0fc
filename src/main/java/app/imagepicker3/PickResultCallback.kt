package app.imagepicker3

import android.content.Intent
import android.net.Uri
import app.util3.FilePathResolver
import app.util3.launchIO
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker
import gallery.GalleryRepository
import gallery.ImageItem

/**
 * Result of the Google Photos picker opened from ViewImagePicker: the picked photos, up to the
 * room left under maxCount, are resolved to files and added to the selection.
 */
class PickResultCallback(
    private val picker: ViewImagePicker,
    private val maxCount: Int,
    private val selectedCount: Int,
) : (Int, Intent?) -> Unit {

    override fun invoke(requestCode: Int, data: Intent?) {
        val uris = ArrayList<Uri>()
        val clipData = data?.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) uris.add(clipData.getItemAt(i).uri)
        } else {
            data?.data?.let { uris.add(it) }
        }
        if (uris.isEmpty()) return
        launchIO {
            val paths = uris.take(maxCount - selectedCount)
                .mapNotNull { FilePathResolver.getDataPath(MyApplication.appContext, it) }
            val viewModel = picker.viewModel
            viewModel.selectedPaths.addAll(paths)
            viewModel.selectedImageList.postValue(paths.map {
                ImageItem(GalleryRepository.RECENT_ALBUM.id, GalleryRepository.RECENT_ALBUM.name, it, it)
            })
            viewModel.loadAlbum(null, GalleryRepository.RECENT_ALBUM.id)
        }
    }
}
