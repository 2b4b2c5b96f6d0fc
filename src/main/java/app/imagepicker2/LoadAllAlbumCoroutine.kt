package app.imagepicker2

import androidx.lifecycle.viewModelScope
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import gallery.AlbumUiModel
import gallery.GalleryRepository
import gallery.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min
import unnamed.ViewUtils

/**
 * Loads all albums, adds the Google Photos album when available and the camera entry,
 * marks the selected album and publishes the list on the main thread.
 */
fun BaseImageViewModel.loadAllAlbums() = viewModelScope.launch {
    // Replaces any albums loaded before.
    albums = repository.loadAlbums()
    if (ViewUtils.isGooglePhotosAvailable(MyApplication.appContext)) {
        // Puts Google Photos third, or at the end with fewer than two albums. For example, size 1
        // gives index 1.
        val position = min(2, albums.size)
        albums.add(
            position, AlbumUiModel(
                -102,
                "Google Photos", "", 0, arrayListOf(), false
            )
        )
    }
    // Once Google Photos is added the list is non-empty, so the fallback runs only when it wasn't
    // added.
    if (!albums.isNullOrEmpty()) {
        albums.forEach {
            // The camera placeholder goes first. cameraItems then go in at pageNumber, or at the
            // end when the album is shorter.
            if (it.id == -101) {
                val imagePlaceHolder = ImageItem(-101,
                    GalleryRepository.RECENT_ALBUM.name, "",
                    "", 0, 0, false, ImageItem.PickerType.CAMERA)
                it.images.add(0, imagePlaceHolder)
                it.images.addAll(min(pageNumber, it.images.size), cameraItems)
            }
            // Every album is reset, so only the one matching bucketId stays selected.
            it.selected = false
            if (bucketId == it.id) {
                it.selected = true
            }
        }
    } else {
        // Fallback: a single recent album holding only the camera entry.
        val listImages = arrayListOf<ImageItem>()
        val imagePlaceHolder = ImageItem(
            -101,
            GalleryRepository.RECENT_ALBUM.name, "",
            "", 0, 0, false, ImageItem.PickerType.CAMERA
        )
        listImages.add(0, imagePlaceHolder)
        val defaultAlbum = AlbumUiModel(
            GalleryRepository.RECENT_ALBUM.id,
            GalleryRepository.RECENT_ALBUM.name, "", 0, listImages
        )
        albums.add(defaultAlbum)
    }
    // LiveData.value must be set on the main thread.
    withContext(Dispatchers.Main) {
        albumsLiveData.value = albums
    }
}
