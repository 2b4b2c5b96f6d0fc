/*
 * Suspend block that posts remotely fetched thumbnails as a success resource. It returns Unit when
 * they were non-null and null otherwise, so the result shows whether anything was posted.
 */
package o4

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.detail.StickerDetailShopViewModel
import kotlinx.coroutines.CoroutineScope

class StickerDetailRetry(
    private val viewModel: StickerDetailShopViewModel
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val thumbnails = viewModel.fetchRemoteThumbnails()
        if (thumbnails != null) {
            viewModel.postResourceData(ResourceData.success(thumbnails))
            return Unit
        }
        return null
    }
}
