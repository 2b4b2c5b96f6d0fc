/*
 * Reloads sticker categories and publishes them to stateLiveData in two stages. The first stage
 * uses the local database and bundled assets. The second runs once the remote list arrives. items
 * is reset to the asset-source rows and both published lists start with it, so the second post
 * swaps the loadAssetStickers part for the remote categories.
 */
package sticker

import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import app.customview.ResourceDataParcelable
import app.sticker7.StickerCategoriesUI
import app.sticker7.StickerCategoryUI
import app.sticker4.StickerTimeDownloadedEntity
import mapper.StickerMapper
import app.editor.model.StorageSource as Source
import app.util3.launchMain
import kotlinx.coroutines.CoroutineScope

class RefreshDataCoroutine(
    private val viewModel: StickerControllerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.apply {
            // downloadRecords must be refreshed before loadAssetStickers and loadRemoteStickers,
            // because both read it to stamp each category's timeDownloaded.
            downloadRecords = arrayListOf<StickerTimeDownloadedEntity>().apply {
                addAll(getDatabase().stickerCategoryDao().getAllDownloaded())
            }

            items = arrayListOf<StickerCategoryUI>().apply {
                addAll(getDatabase().stickerCategoryDao().getBySource(Source.ASSETS).map { StickerMapper.toModel(it) })
            }
            // refreshing stays true through both stages and is cleared only after the remote step,
            // including when loadRemoteStickers returns null.
            refreshing = true
            // partially load from assets
            val assetItems = arrayListOf<StickerCategoryUI>().apply {
                addAll(items)
                addAll(loadAssetStickers())
            }
            val state = StickerCategoriesUI(assetItems)
            val data = ResourceDataParcelable(LoadingState.STATE_SUCCESS, state, null)
            launchMain {
                stateLiveData.postValue(data)
            }
            // refresh remote data
            val remoteItems = loadRemoteStickers()
            // A null result, from a failed request or a response with no category list, leaves the
            // asset-only state posted above in place.
            remoteItems?.let {
                val concatenated = arrayListOf<StickerCategoryUI>().apply {
                    addAll(items)
                    addAll(remoteItems)
                }
                val remoteState = StickerCategoriesUI(concatenated)
                val remoteData =
                    ResourceDataParcelable(LoadingState.STATE_SUCCESS, remoteState, null)
                launchMain {
                    stateLiveData.postValue(remoteData)
                }
            }
            refreshing = false
        }
    }

}
