/*
 * Suspend block that posts the view model's background paths as a success resource. It returns
 * Unit when something was posted and null when the list was empty, so the caller can tell from the
 * result.
 */
package o4

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.detail.BackgroundDetailShopViewModel
import kotlinx.coroutines.CoroutineScope

class BackgroundDetailRefresh(
    private val viewModel: BackgroundDetailShopViewModel
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val backgroundPaths = viewModel.getListFile()
        // An empty list becomes null, so nothing is posted for it.
        val list = if (backgroundPaths.isNotEmpty()) backgroundPaths else null
        if (list != null) {
            viewModel.postResource(ResourceData.success(list))
            return Unit
        }
        return null
    }
}
