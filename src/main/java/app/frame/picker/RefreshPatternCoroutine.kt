/*
 * Reloads the pattern list by posting the asset patterns already stored in the database, then
 * requesting a page from the API, saving it and posting it on loadState. On any exception it posts
 * the cached patterns as a success instead. It shares pageIndex, pageSize and pendingLoadMore with
 * loadMoreBGPattern, which continues from the offset left here.
 */
package app.frame.picker

import app.customview.ResourceDataParcelable
import app.editor.model.StorageSource
import app.picture.ResourceType
import app.picture.model.PictureUi
import app.picture.model.PicturesUi
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import mapper.PictureMapper

@Suppress("unused")
suspend fun refreshBgPattern(viewModel: FrameSelectorViewModel) {
    // Stays false until the request below settles whether more pages exist.
    viewModel.pendingLoadMore = false
    val database = viewModel.database
    val persistedItems =
        database.pictureDao().getItems(ResourceType.PATTERN, StorageSource.ASSETS)
    val pictureModels = persistedItems.map { PictureMapper.itemModelToPictureEntity(it) }
    // Stored patterns go out on pageResult before any network call; fetched or cached results go
    // on loadState.
    viewModel.pageResult.postValue(
        ResourceDataParcelable(
            LoadingState.STATE_SUCCESS,
            PicturesUi(pictureModels as MutableList<PictureUi>),
            null
        )
    )
    viewModel.loadState.postValue(ResourceDataParcelable(LoadingState.STATE_LOADING, null, null))
    try {
        // The request uses whatever pageIndex already holds; this function does not reset it to
        // zero.
        val response = viewModel.apiService.getPictureItems(
            viewModel.pageSize,
            viewModel.pageIndex,
            "4911822226325504"
        )
        val activeConfigs =
            response.pictureItems?.map { PictureMapper.pictureItemToEntity(it, ResourceType.PATTERN) }
                ?: arrayListOf()
        viewModel.saveItemsToDatabase(activeConfigs)

        viewModel.loadState.postValue(
            ResourceDataParcelable(
                LoadingState.STATE_SUCCESS,
                PicturesUi(activeConfigs as MutableList<PictureUi>),
                null
            )
        )
        // The offset advances only with a next link, e.g. pageIndex 0 and pageSize 30 becomes 30.
        viewModel.pendingLoadMore = response.next != null
        if (response.next != null) {
            viewModel.pageIndex += viewModel.pageSize
        }
    } catch (e: Exception) {
        viewModel.pendingLoadMore = true
        // Fall back to the locally stored patterns
        val itemsFromCache =
            database.pictureDao().getCachedItems(ResourceType.PATTERN, StorageSource.ASSETS)
        val modelsFromCache = itemsFromCache.map { PictureMapper.itemModelToPictureEntity(it) }
        // The next load-more resumes after the cached items, e.g. 45 cached patterns make it
        // request from offset 45.
        viewModel.pageIndex = modelsFromCache.size
        viewModel.loadState.postValue(
            ResourceDataParcelable(
                LoadingState.STATE_SUCCESS,
                PicturesUi(modelsFromCache as MutableList<PictureUi>),
                null
            )
        )
    }

}
