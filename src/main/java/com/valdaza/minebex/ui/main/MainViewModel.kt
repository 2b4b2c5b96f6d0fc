/*
 * Shop view model for the main screen, holding frame download results and three LiveData taken
 * straight from MainRepository.
 */
package com.valdaza.minebex.ui.main

import androidx.lifecycle.MutableLiveData
import app.frame4.FrameItem
import app.main.tasks.MainRepository
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.BaseShopViewModel
import com.valdaza.minebex.ui.shop.DownloadShopRepository

class MainViewModel(
    val repository2: MainRepository,
    downloadShopRepository: DownloadShopRepository
) : BaseShopViewModel(downloadShopRepository) {
    /**
     * Exposed unchanged as frameDownload, so callers get the mutable object too.
     */
    val resultsLiveData = MutableLiveData<ResourceData<FrameItem>>()
    val frameDownload = resultsLiveData

    /**
     * These are the repository's own LiveData objects under new names, for example bannerLiveData
     * is favoriteLiveData, so observers see the repository's updates.
     */
    val bannerLiveData = repository2.favoriteLiveData
    val frameLiveData = repository2.detailLiveData
    val stickerLiveData = repository2.homeLiveData

}
