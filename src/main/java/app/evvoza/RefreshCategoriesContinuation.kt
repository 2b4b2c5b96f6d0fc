/*
 * Rebuilds the category list as one "All" item and posts three snapshots in turn: the default
 * alone, the default plus favorites, and then, if the fetch returns a list, the default plus the
 * fetched categories. Each snapshot is a new ArrayList copy. The third snapshot starts from
 * categories, not from the favorites snapshot. needsRefresh stays true for the whole run.
 */
package app.evvoza

import app.editor.model.StorageSource
import app.frame4.DownloadItem
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlinx.coroutines.CoroutineScope

internal class RefreshCategoriesContinuation(
    private val repository: EvvoZaRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        repository.needsRefresh = true
        try {
        repository.categories = arrayListOf(DownloadItem("DEFAULT_ALL_CATEGORY", "All", "", typeResource = StorageSource.INTERNET))

        // 1. Emit default category
        repository.postResourceData(ResourceData.success(ArrayList(repository.categories)))

        // 2. Emit category favorite
        val favoriteCategories = repository.loadFavoriteFrames()
        repository.postResourceData(ResourceData.success(ArrayList(repository.categories).apply { addAll(favoriteCategories) }))

        // 3. Emit fetched categories after the default ones
        val fetchedCategories = repository.fetchFrameCategories()
        if (fetchedCategories != null) {
            repository.postResourceData(ResourceData.success(ArrayList(repository.categories).apply { addAll(fetchedCategories) }))
        }

        } finally {
            // Runs even when a load throws, so RetryLoadDataContinuation is not blocked by a
            // failed refresh.
            repository.needsRefresh = false
        }
    }
}
