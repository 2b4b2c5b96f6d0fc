/*
 * Loads one gallery bucket, puts a camera entry first when it has images, finds the image matching
 * the request's first URI, then posts the album and that selection to LiveData.
 */
package com.valdaza.minebex.ui.imagepicker.viewmodel

import gallery.GalleryRepository
import gallery.ImageItem

fun BaseImageViewModel.loadAlbumByBucketId(
    bucketId: Int,
    albumRequest: BaseImageViewModel.ImageLoadRequest?
) {
    val album = repository.loadBucket(bucketId)
    if (album?.images != null && album.images.isNotEmpty()) {
        val first = GalleryRepository.RECENT_ALBUM
        // Camera entry always sits at the top of a non-empty album
        album.images.add(0, ImageItem(first.id, first.name, "", "", orientation = 0, pickerType = ImageItem.PickerType.CAMERA))
    }
    // Only the first URI is matched, so a null request or an empty URI list leaves nothing
    // selected.
    val imageWillOpen = albumRequest?.uri?.getOrNull(0)
    val openedImageItem = album?.images?.find { it.imageUri == imageWillOpen }
    displayMode = BaseImageViewModel.DisplayMode.SHOW_IMAGE
    firstLoad = false
    // postValue lets this run off the main thread, and a null album posts nothing.
    album?.let { currentAlbumLiveData.postValue(it) }
    openedImageItem?.let { selectedImageLiveData.postValue(it) }
}
