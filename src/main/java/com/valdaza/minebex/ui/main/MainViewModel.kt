package com.valdaza.minebex.ui.main

import androidx.lifecycle.MutableLiveData
import app.frame4.FrameItem
import app.main.tasks.MainRepository
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.BaseShopViewModel
import com.valdaza.minebex.ui.shop.DownloadShopRepository

class MainViewModel(
    private val repository: MainRepository,
    downloadShopRepository: DownloadShopRepository
) : BaseShopViewModel(downloadShopRepository) {
    /**
     * Exposed unchanged as results, so callers get the mutable object too.
     */
    private val resultsLiveData = MutableLiveData<ResourceData<FrameItem>>()
    val results = resultsLiveData

    /**
     * Banner comes from the repository's favorite data, frame from detail, sticker from home.
     */
    val bannerLiveData = repository.favoriteLiveData
    val frameLiveData = repository.detailLiveData
    val stickerLiveData = repository.homeLiveData

}
