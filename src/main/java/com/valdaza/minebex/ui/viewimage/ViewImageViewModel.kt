/*
 * Exposes images, a MutableLiveData of ImageItem lists wrapped in ResourceData, beside the
 * MediaDaoPagerAdapter repository it is built with.
 */
package com.valdaza.minebex.ui.viewimage

import androidx.lifecycle.MutableLiveData
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.base.BaseViewModel
import gallery.ImageItem
import app.viewimage.MediaDaoPagerAdapter

class ViewImageViewModel(
    val repository: MediaDaoPagerAdapter
) : BaseViewModel() {

    val images = MutableLiveData<ResourceData<List<ImageItem>>>()

}
