/*
 * Base picker view model with one addition, resultLiveData, which carries a Boolean result wrapped
 * in ResourceData.
 */
package com.valdaza.minebex.ui.imagepicker.viewmodel

import androidx.lifecycle.MutableLiveData
import app.imagepicker2.AlbumRepository
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

class ImagePickerViewModel(imagePickerRepository: AlbumRepository) :
    BaseImageViewModel(imagePickerRepository) {
    init {
        MutableLiveData<Any>()
    }

    val resultLiveData = MutableLiveData<ResourceData<Boolean>>()
}
