/*
 * Answers a refresh from locally stored backgrounds, publishing them wrapped as a success result.
 */
package app.background

import background.BackgroundData
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.widget.backgroundpicker2.bgfragment.BackgroundDetailViewModel
import kotlinx.coroutines.CoroutineScope

class BackgroundDetailRefreshAction(
    val viewModel: BackgroundDetailViewModel
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val localBackgrounds: List<BackgroundData> = viewModel.queryLocalBackgrounds()
        // Null means no local backgrounds exist and nothing was published; Unit means a result
        // went out.
        if (localBackgrounds.isEmpty()) return null
        viewModel.publishResult(ResourceData.success(localBackgrounds))
        return Unit
    }
}
