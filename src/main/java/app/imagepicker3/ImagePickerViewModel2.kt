/*
 * Holds the image picker's album state and loads albums from AlbumRepository inside launchIO,
 * publishing results through SingleLiveEvent fields with postValue. The first request goes through
 * loadRecentAlbum, which restores the saved bucket id from SharedPrefs. It falls back to
 * publishAlbum's recent album when that id is the recent album or the bucket is missing or empty.
 * After firstLoad turns false, loadAlbum saves the chosen bucket id and loads that bucket
 * directly. Albums that have images get a camera item inserted at index 0.
 */
package app.imagepicker3

import ads.fragment.SingleLiveEvent
import app.customview.SimpleCustomViewState
import app.customview.StateHolder
import app.customview.ViewState
import app.imagepicker2.AlbumRepository
import app.util3.launchIO
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.SharedPrefs
import gallery.AlbumUiModel
import gallery.GalleryRepository
import gallery.ImageItem

class ImagePickerViewModel2(
    val repository: AlbumRepository = AlbumRepository(GalleryRepository(MyApplication.appContext))
) : StateHolder {
    private var currentState: SimpleCustomViewState? = null
    override fun getState(): ViewState? {
        return currentState
    }

    override fun setState(value: ViewState?) {
        // A non-null value that is not a SimpleCustomViewState makes this cast throw
        // ClassCastException.
        currentState = value as SimpleCustomViewState?
    }
    var albums: ArrayList<AlbumUiModel> = ArrayList()
    val selectedAlbum = SingleLiveEvent<AlbumUiModel>()
    val albumListLiveData = SingleLiveEvent<ArrayList<AlbumUiModel>>()
    val selectedImage = SingleLiveEvent<ImageItem?>()
    val imageList = SingleLiveEvent<List<ImageItem>>()
    val selectedImageList = SingleLiveEvent<List<ImageItem>>()
    var selectedPaths = arrayListOf<String>()
    /**
     * Stays -1 until loadRecentAlbum reads the saved id, which defaults to -101.
     */
    var currentBucketId = -1
    var firstLoad = true
    /**
     * Index 1 places the selected paths right after the camera item at index 0.
     */
    var insertIndex = 1

    private fun publishAlbum(currentPath: String?) {
        // takeIf sends a null or empty result to the fallback album, which holds only a camera
        // item. Either way the list has at least one entry, so inserting at insertIndex stays in
        // range.
        val album = repository.loadAllImages()?.takeIf {
            it.images.isNotEmpty()
        }?.apply {
            images.add(
                0,
                ImageItem(
                    GalleryRepository.RECENT_ALBUM.id,
                    GalleryRepository.RECENT_ALBUM.name,
                    "",
                    "",
                    orientation = 0,
                    pickerType = ImageItem.PickerType.CAMERA
                )
            )
        } ?: AlbumUiModel(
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
        // Each selected path becomes an IMAGE item that uses the path for both string fields. Two
        // paths land at indices 1 and 2, just after the camera item.
        if (selectedPaths.isNotEmpty()) {
            album.images.addAll(
                insertIndex,
                selectedPaths.map {
                    ImageItem(
                        -101,
                        GalleryRepository.RECENT_ALBUM.name,
                        it,
                        it,
                        orientation = 0,
                        pickerType = ImageItem.PickerType.IMAGE
                    )
                }
            )
        }
        // currentImage is matched by imageUri. With a null path or no match, selectedImage is not
        // posted.
        val currentImage = album.images.firstOrNull {
            it.imageUri == currentPath
        }
        // Cleared so that later loadAlbum calls skip the restore path.
        firstLoad = false
        selectedAlbum.postValue(album)
        currentImage?.let { selectedImage.postValue(it) }
    }

    fun loadRecentAlbum(currentPath: String?) {
        currentBucketId = SharedPrefs.getInstance()
            .getValueOrDefault(-101, Int::class.java, "KEY_BUCKET_ID_ALBUM_RECENT")
        launchIO {
            // A saved bucket that is not the recent album and loads with images gets a camera item
            // and is posted inside this condition, which leaves the if body empty. That branch
            // adds no selected paths and posts no selectedImage. Every other case publishes the
            // recent album.
            if (currentBucketId != GalleryRepository.RECENT_ALBUM.id
                && repository.loadBucket(currentBucketId)
                    ?.takeIf { it.images.isNotEmpty() }
                    ?.apply {
                        images.add(
                            0,
                            ImageItem(
                                GalleryRepository.RECENT_ALBUM.id,
                                GalleryRepository.RECENT_ALBUM.name,
                                "",
                                "",
                                orientation = 0,
                                pickerType = ImageItem.PickerType.CAMERA
                            )
                        )
                    }?.also {
                        firstLoad = false
                        selectedAlbum.postValue(it)
                    } != null
            ) {

            } else {
                publishAlbum(
                    currentPath
                )
            }
        }
    }

    fun loadAlbum(currentPath: String?, bucketId: Int? = null) {
        // On the first call the bucketId argument is ignored and the saved bucket is restored
        // instead.
        if (firstLoad) {
            loadRecentAlbum(currentPath)
            return
        }
        // A null bucketId reuses the current id. The id is saved before loading, so the next
        // loadRecentAlbum restores this bucket.
        val currentBucketId =
            bucketId ?: this@ImagePickerViewModel2.currentBucketId
        SharedPrefs.getInstance()
            .putValue(currentBucketId, "KEY_BUCKET_ID_ALBUM_RECENT")
        this@ImagePickerViewModel2.currentBucketId = currentBucketId
        // -101 is sent to loadRecentAlbum, which re-reads the id just saved.
        if (this@ImagePickerViewModel2.currentBucketId != -101) {
            launchIO {
                val repositoryLoadBucket = repository.loadBucket(currentBucketId)
                repositoryLoadBucket
                    ?.takeIf { it.images.isNotEmpty() }
                    ?.apply {
                        images.add(
                            0,
                            ImageItem(
                                GalleryRepository.RECENT_ALBUM.id,
                                GalleryRepository.RECENT_ALBUM.name,
                                "",
                                "",
                                orientation = 0,
                                pickerType = ImageItem.PickerType.CAMERA
                            )
                        )
                    }
                // A bucket that loads with no images is still posted, but without a camera item,
                // and the image lookup then finds nothing.
                val image = repositoryLoadBucket?.images?.firstOrNull { it.imageUri == currentPath }
                firstLoad = false
                repositoryLoadBucket?.let { selectedAlbum.postValue(it) }
                image?.let { selectedImage.postValue(it) }
            }
        } else {
            loadRecentAlbum(currentPath)
        }
    }


}
