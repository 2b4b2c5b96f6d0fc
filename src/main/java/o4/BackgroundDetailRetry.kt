/*
 * Suspend block that posts the view model's item list as a success resource and returns Unit. When
 * getListItem gives null, nothing is posted and the block returns null.
 */
package o4

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.detail.BackgroundDetailShopViewModel
import kotlinx.coroutines.CoroutineScope

class BackgroundDetailRetry(
    private val viewModel: BackgroundDetailShopViewModel
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val thumbnails = viewModel.getListItem()
        if (thumbnails != null) {
            viewModel.postResource(ResourceData.success(thumbnails))
            return Unit
        }
        return null
    }
}
