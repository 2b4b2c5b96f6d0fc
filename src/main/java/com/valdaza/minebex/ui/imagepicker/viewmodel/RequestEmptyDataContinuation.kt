/*
 * Publishes an empty album under the recent-album id and name, then sets the display state and
 * assigns LiveData directly on the main thread.
 */
package com.valdaza.minebex.ui.imagepicker.viewmodel

import gallery.AlbumUiModel
import gallery.GalleryRepository
import gallery.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseImageViewModel.requestEmptyData() {
    val images = ArrayList<ImageItem>()
    val recent = GalleryRepository.RECENT_ALBUM
    // The list is empty, so the thumbnail is null and the count is 0.
    val album = AlbumUiModel(recent.id, recent.name, images.lastOrNull()?.thumbnail, images.size, images)
    withContext(Dispatchers.Main) {
        displayMode = BaseImageViewModel.DisplayMode.SHOW_IMAGE
        firstLoad = false
        currentAlbumLiveData.value = album
    }
}
