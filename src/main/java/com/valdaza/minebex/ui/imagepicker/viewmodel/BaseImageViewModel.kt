/*
 * Loads album contents for the picker screens and posts them through LiveData. showContent drives
 * it: the first call reopens the bucket id saved in SharedPrefs, and later calls switch between
 * image and folder modes. Each shown bucket is saved, so the next first load returns to it. Loads
 * run in coroutines held in loadJob and use postValue because they finish off the main thread.
 * Lists built here put a CAMERA-type placeholder at index 0, and loadAlbumImages also inserts
 * cameraItems at pageNumber.
 */
package com.valdaza.minebex.ui.imagepicker.viewmodel

import ads.fragment.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import app.imagepicker2.AlbumRepository
import app.imagepicker2.loadAllAlbums
import app.util3.launchIO
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.base.BaseViewModel
import gallery.AlbumUiModel
import gallery.GalleryRepository
import gallery.ImageItem
import java.util.Objects
import kotlinx.coroutines.Job
import kotlin.math.min

abstract class BaseImageViewModel(val repository: AlbumRepository) :
    BaseViewModel() {
    var loadJob: Job? = null
    var albums = ArrayList<AlbumUiModel>()
    val currentAlbumLiveData = MutableLiveData<AlbumUiModel>()
    val albumsLiveData = MutableLiveData<ArrayList<AlbumUiModel>>()
    val selectedImageLiveData = MutableLiveData<ImageItem?>()
    val imageEvent = SingleLiveEvent<List<ImageItem>>()
    /**
     * Images added here are spliced into each list built by loadAlbumImages.
     */
    val cameraItems: ArrayList<ImageItem> = ArrayList()
    var pageNumber = DEFAULT_PAGE_NUMBER
    var displayMode: DisplayMode = DisplayMode.SHOW_IMAGE
    var bucketId: Int = -1
    /**
     * Stays true until a list has been posted; while it is true, showContent ignores its mode and
     * bucket arguments.
     */
    var firstLoad = true

    private fun loadRecentImages(request: ImageLoadRequest?) {
        // Falls back to -101 when nothing has been saved yet.
        bucketId = SharedPrefs.getInstance().getValue(
            -101,
            Int::class.java,
            "KEY_BUCKET_ID_ALBUM_RECENT",
        )
        loadJob = launchIO {
            if (bucketId == GalleryRepository.RECENT_ALBUM.id) {
                loadAlbumImages(request)
                return@launchIO
            }
            val albumItem = repository.loadBucket(bucketId)
            // Comparing with false treats a null album or a null image list like an empty one, so
            // all three cases fall back to loading every image.
            val isUseAlbum = albumItem?.images?.isEmpty() == false
            if (isUseAlbum) {
                val imageItem = ImageItem(
                    GalleryRepository.RECENT_ALBUM.id,
                    GalleryRepository.RECENT_ALBUM.name,
                    "",
                    "",
                    0L,
                    0,
                    false,
                    ImageItem.PickerType.CAMERA,
                )
                // The CAMERA-type placeholder takes index 0, ahead of the bucket's images.
                albumItem.images.add(0, imageItem)
                displayMode = DisplayMode.SHOW_IMAGE
                Objects.toString(displayMode)
                firstLoad = false
                currentAlbumLiveData.postValue(albumItem)
            } else {
                loadAlbumImages(request)
            }
        }
    }

    fun showContent(
        displayMode: DisplayMode? = null,
        buketId: Int? = null,
        request: ImageLoadRequest? = null,
    ) {
        // The first call returns right after starting the saved-bucket load, so the displayMode
        // and buketId passed to it are dropped.
        if (firstLoad) {
            loadRecentImages(request)
            return
        } else {
            this.displayMode = displayMode ?: this.displayMode
        }

        Objects.toString(this.displayMode)
        when (this.displayMode) {
            DisplayMode.SHOW_IMAGE -> {
                val showBucketId = buketId ?: bucketId
                // Saving the bucket lets loadRecentImages reopen it on the next first load; for
                // example, showContent(SHOW_IMAGE, 42) stores 42 and then launches
                // loadAlbumByBucketId(42).
                SharedPrefs.getInstance().putValue(showBucketId, "KEY_BUCKET_ID_ALBUM_RECENT")
                bucketId = showBucketId
                // -101 stands for the recent album
                if (showBucketId == -101) {
                    loadRecentImages(
                        request,
                    )
                } else {
                    loadJob = launchIO { loadAlbumByBucketId(showBucketId, request) }
                }
            }

            DisplayMode.SHOW_FOLDER -> {
                loadJob = launchIO { loadAllAlbums() }
            }

        }
    }

    enum class DisplayMode {
        SHOW_IMAGE,
        SHOW_FOLDER
    }

    class ImageLoadRequest(val uri: List<String>, val from: PhotoSource)

    enum class PhotoSource {
        GOOGLE_PHOTO,
        CAMERA,
    }

    /**
     * Runs on the calling thread; inside this class it is only reached from the IO coroutine in
     * loadRecentImages.
     */
    fun loadAlbumImages(
        request: ImageLoadRequest?,
    ) {
        var albumItemModel = repository.loadAllImages()
        if (albumItemModel?.images?.isEmpty() == false) {
            val imageItem = ImageItem(
                GalleryRepository.RECENT_ALBUM.id,
                GalleryRepository.RECENT_ALBUM.name,
                "",
                "",
                0L,
                0,
                false,
                ImageItem.PickerType.CAMERA,
            )
            albumItemModel.images.add(0, imageItem)
        } else {
            // With no images available, the album still gets one placeholder item, so the list is
            // never empty.
            albumItemModel = AlbumUiModel(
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
                            0L,
                            0,
                            false,
                            ImageItem.PickerType.CAMERA,
                        ),
                    )
                },
            )
        }
        // cameraItems go in at pageNumber, or at the end when the album is shorter.
        albumItemModel.images.addAll(min(pageNumber, albumItemModel.images.size), cameraItems)
        val selectedImages = mutableListOf<ImageItem>()
        // Request paths with no image of the same imageUri are skipped, and the matches keep the
        // request's order.
        for (path in request?.uri ?: listOf()) {
            val selectedImage = albumItemModel.images.find { it.imageUri == path }
            if (selectedImage != null) {
                selectedImages.add(selectedImage)
            }
        }
        displayMode = DisplayMode.SHOW_IMAGE
        Objects.toString(displayMode)
        firstLoad = false
        currentAlbumLiveData.postValue(albumItemModel)
        // GOOGLE_PHOTO posts all matches, CAMERA posts only the first, and a null request or
        // source posts nothing beyond the album.
        when (request?.from) {
            PhotoSource.GOOGLE_PHOTO -> {
                if (selectedImages.isNotEmpty()) {
                    imageEvent.postValue(selectedImages)
                }
            }

            PhotoSource.CAMERA -> {
                if (selectedImages.isNotEmpty()) {
                    selectedImageLiveData.postValue(selectedImages[0])
                }

            }

            else -> {

            }
        }
    }

    companion object {
        /**
         * This is the index where cameraItems are inserted; 1 puts them right after the
         * placeholder at index 0.
         */
        const val DEFAULT_PAGE_NUMBER: Int = 1
    }
}
