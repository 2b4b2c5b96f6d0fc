/*
 * Fetches backgrounds from the remote source and publishes them wrapped as a success result.
 */
package app.background

import background.BackgroundData
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.widget.backgroundpicker2.bgfragment.BackgroundDetailViewModel
import kotlinx.coroutines.CoroutineScope

class BackgroundDetailRetryAction(
    val viewModel: BackgroundDetailViewModel
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // A null fetch ends the action with null and publishes nothing; Unit below means a result
        // went out.
        val remoteBackgrounds: List<BackgroundData> = viewModel.fetchRemoteBackgrounds() ?: return null
        viewModel.publishResult(ResourceData.success(remoteBackgrounds))
        return Unit
    }
}
