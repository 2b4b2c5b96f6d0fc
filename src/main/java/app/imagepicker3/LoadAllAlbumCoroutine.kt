/*
 * Loads every album for ImagePickerViewModel2, stores the list in the view model's albums and
 * delivers it to albumListLiveData on the main dispatcher. Before delivery it may insert a Google
 * Photos entry, adds a camera item to the album with id -101 and marks only the album whose id
 * equals currentBucketId as selected. If nothing was loaded, the list gets a single recent album
 * holding only a camera item. load must be called from a coroutine.
 */
package app.imagepicker3

import com.valdaza.minebex.MyApplication
import gallery.AlbumUiModel
import gallery.GalleryRepository
import gallery.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.isGooglePhotosAvailable
import kotlin.math.min

class LoadAllAlbumCoroutine(private val viewModel: ImagePickerViewModel2) {
    suspend fun load() {
        val allAlbum = viewModel.repository.loadAlbums()
        viewModel.apply {
            // albums and allAlbum now refer to the same list, so the additions below change both.
            albums = allAlbum
            val content = MyApplication.appContext
            if (isGooglePhotosAvailable(content)) {
                // min keeps the index in range. With 5 albums the entry goes to index 2, with 1
                // album it is appended at index 1, and with none it goes to index 0.
                val index = min(2, allAlbum.size)
                albums.add(
                    index,
                    AlbumUiModel(
                        -102,
                        "Google Photos",
                        "",
                        0,
                        arrayListOf(),
                        false
                    )
                )
            }
            // After the optional insertion, the list can be empty only if the repository returned
            // no albums and Google Photos is unavailable.
            val loadedAlbums = albums.takeIf { it.isNotEmpty() }
            if (loadedAlbums != null) {
                loadedAlbums.forEach {
                    // Each album with id -101 gets a camera item in front of its images.
                    if (it.id == -101) it.images.add(
                        0,
                        ImageItem(
                            -101,
                            GalleryRepository.RECENT_ALBUM.name,
                            "",
                            "",
                            orientation = 0,
                            pickerType = ImageItem.PickerType.CAMERA
                        )
                    )
                    // Every album's flag is reset first, so a selection from an earlier load does
                    // not remain.
                    it.selected = false
                    if (currentBucketId == it.id) {
                        it.selected = true
                    }
                }
            } else {
                // This fallback album is not marked selected.
                albums.add(
                    AlbumUiModel(
                        GalleryRepository.RECENT_ALBUM.id,
                        GalleryRepository.RECENT_ALBUM.name,
                        "",
                        0,
                        ArrayList<ImageItem>().apply {
                            add(
                                0,
                                ImageItem(
                                    -101,
                                    GalleryRepository.RECENT_ALBUM.name,
                                    "",
                                    "",
                                    orientation = 0,
                                    pickerType = ImageItem.PickerType.CAMERA
                                )
                            )
                        }
                    )
                )
            }
            // setValue must run on the main thread, so only this step switches dispatcher.
            withContext(Dispatchers.Main) {
                albumListLiveData.setValue(albums)
            }
        }
    }
}
