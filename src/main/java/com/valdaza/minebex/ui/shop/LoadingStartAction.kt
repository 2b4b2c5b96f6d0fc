/*
 * Publishes a loading state at 0 percent for one category on the shared category LiveData when
 * invoked. It sets value directly, so it must run on the main thread.
 */
package com.valdaza.minebex.ui.shop

import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

internal class LoadingStartAction(
    private val repository: DownloadShopRepository,
    private val categoryId: String
) : Function0<Unit> {
    override fun invoke() {
        repository.categoriesLiveData.value = ResourceData.loading(
            DownloadShopRepository.ShopItemState(
                categoryId,
                LoadingState.STATE_LOADING, 0
            )
        )
    }
}
