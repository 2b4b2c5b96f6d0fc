/*
 * Retries the category fetch only when data isn't loaded and no refresh is running. It sets
 * needsRefresh during the fetch and posts "All" plus the fetched categories when the result is
 * non-null.
 */
package app.evvoza

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlinx.coroutines.CoroutineScope

internal class RetryLoadDataContinuation (
    private val repository: EvvoZaRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!repository.isDataLoaded && !repository.needsRefresh) {
            repository.needsRefresh = true
            val fetchedCategories = repository.fetchFrameCategories()
            if (fetchedCategories != null) {
                repository.postResourceData(ResourceData.success(ArrayList(repository.categories).apply { addAll(fetchedCategories) }))
            }
            repository.needsRefresh = false
        }
    }
}
