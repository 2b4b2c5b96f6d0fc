/*
 * Reports a category download that failed for lack of a connection. The same error state, with
 * progress 100 and a NoInternetException, goes to both the category LiveData and the event stream.
 * The category is then marked as not downloading.
 */
package com.valdaza.minebex.ui.shop

import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.utils.NoInternetException

internal class NoInternetAction(
    private val repository: DownloadShopRepository,
    private val categoryId: String
) : Function0<Unit> {
    override fun invoke() {
        // Both writes set values directly, so this must run on the main thread.
        repository.categoriesLiveData.value = ResourceData.error(
            DownloadShopRepository.ShopItemState(
                categoryId, LoadingState.STATE_ERROR, 100
            ), "", NoInternetException("No Internet")
        )
        repository.categoryEvents.setValue(ResourceData.error(
            DownloadShopRepository.ShopItemState(
                categoryId, LoadingState.STATE_ERROR, 100
            ),
            "",
            NoInternetException("No Internet")
        ))
        // Mark as not downloading
        repository.downloadingStates[categoryId] = false
    }
}
