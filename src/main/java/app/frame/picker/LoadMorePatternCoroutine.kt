/*
 * Fetches the next page of pattern pictures from the API at the view model's current offset, saves
 * the mapped items through the view model and posts success or error on loadState. Paging state
 * lives in the view model and is shared with refreshBgPattern.
 */
package app.frame.picker

import app.customview.ResourceDataParcelable
import app.picture.ResourceType
import app.picture.model.PictureUi
import app.picture.model.PicturesUi
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import mapper.PictureMapper

@Suppress("unused")
suspend fun loadMoreBGPattern(viewModel: FrameSelectorViewModel) {
    try {
        val response = viewModel.apiService.getPictureItems(
            viewModel.pageSize,
            viewModel.pageIndex,
            "4911822226325504"
        )
        // A null item list becomes empty, so the page is still saved and reported as success.
        val activeConfigs =
            response.pictureItems?.map { PictureMapper.pictureItemToEntity(it, ResourceType.PATTERN) }
                ?: arrayListOf()
        viewModel.saveItemsToDatabase(activeConfigs)
        // The offset advances by pageSize only when a next link exists, e.g. pageIndex 20 with
        // pageSize 20 becomes 40.
        viewModel.pendingLoadMore = response.next != null
        if (response.next != null) {
            viewModel.pageIndex += viewModel.pageSize
        }
        viewModel.loadState.postValue(
            ResourceDataParcelable(
                LoadingState.STATE_SUCCESS,
                PicturesUi(activeConfigs as MutableList<PictureUi>),
                null
            )
        )
    } catch (e: Exception) {
        // Leave loading enabled so the next page can be retried
        viewModel.pendingLoadMore = true
        viewModel.loadState.postValue(
            ResourceDataParcelable(
                LoadingState.STATE_ERROR,
                null,
                message = e.message ?: ""
            )
        )
    }
}
