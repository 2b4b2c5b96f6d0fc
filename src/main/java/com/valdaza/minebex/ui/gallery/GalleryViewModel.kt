/*
 * Holds the gallery's LiveData: resourceLiveData for the gallery item list and eventLiveData for
 * image-list results, which initWithOnlyData fills with an empty success.
 */
package com.valdaza.minebex.ui.gallery

import ads.fragment.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import app.gallery.MediaRepository
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.base.BaseViewModel
import gallery.GalleryItem
import gallery.ImageItem

class GalleryViewModel(val repository: MediaRepository) : BaseViewModel() {
    val resourceLiveData = MutableLiveData<ResourceData<MutableList<GalleryItem>>>()
    val eventLiveData = SingleLiveEvent<ResourceData<List<ImageItem>>>()

    /** Reports that the deletion is done, so the screen reloads the album. */
    fun initWithOnlyData() = eventLiveData.postValue(ResourceData.success(data = emptyList()))
}
