package com.valdaza.minebex.ui.shop

import ads.fragment.BaseMediaPagerAdapter
import ads.fragment.SingleLiveEvent

import androidx.lifecycle.MutableLiveData

import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

class DownloadShopRepository : BaseMediaPagerAdapter() {

    // Map to track which categories are being downloaded
    val downloadingStates = HashMap<String, Boolean>()

    // Category state LiveData that holds the loading state and progress for each category
    val categoriesLiveData = MutableLiveData<ResourceData<ShopItemState>>()
    /**
     * Error paths write to both this and categoriesLiveData, while the loading, progress and
     * success states go only to categoriesLiveData.
     */
    val categoryEvents = SingleLiveEvent<ResourceData<ShopItemState>>()

    /**
     * progress is a percentage: 0 at start, current/total*100 while downloading, and 100 on error
     * or success.
     */
    class ShopItemState(val itemId: String, val status: LoadingState, val progress: Int)
}

/** The item's id under the name that the background pages read. */
val DownloadShopRepository.ShopItemState.id: String get() = itemId
