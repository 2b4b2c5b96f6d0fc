/*
 * Turns one downloader progress report into a loading state with a whole-number percentage for one
 * category, and sets it on the shared category LiveData when invoked. It sets value directly, so
 * it must run on the main thread.
 */
package com.valdaza.minebex.ui.shop

import com.downloader.Progress

import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

internal class DownloadProgressAction(
    private val repository: DownloadShopRepository,
    private val categoryId: String,
    private val downloadProgress: Progress
) : Function0<Unit> {
    override fun invoke() {
        // Float division before scaling, e.g. 3 of 8 gives 37.5, truncated to 37. An unknown
        // total (0 or -1) gives 0.
        repository.categoriesLiveData.value =
            ResourceData.loading(
                DownloadShopRepository.ShopItemState(
                    categoryId,
                    LoadingState.STATE_LOADING,
                    if (downloadProgress.totalBytes > 0) ((downloadProgress.currentBytes.toFloat() / downloadProgress.totalBytes) * 100).toInt() else 0
                )
            )
    }
}
