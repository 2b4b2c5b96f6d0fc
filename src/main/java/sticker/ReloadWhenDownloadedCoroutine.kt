/*
 * Re-publishes the asset sticker categories after a download so that the newly downloaded ones
 * sort first. Unlike the full refresh, it reloads only downloadRecords, reuses the current items
 * and does not touch the network.
 */
package sticker

import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import app.customview.ResourceDataParcelable
import app.sticker7.StickerCategoriesUI
import app.sticker7.StickerCategoryUI
import app.sticker4.StickerTimeDownloadedEntity
import app.util3.launchMain
import kotlinx.coroutines.CoroutineScope

class ReloadWhenDownloadedCoroutine(
    private val viewModel: StickerControllerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.apply {
            // Reloading downloadRecords first is what lets loadAssetStickers pick up the new
            // timeDownloaded values.
            downloadRecords = arrayListOf<StickerTimeDownloadedEntity>().apply {
                addAll(getDatabase().stickerCategoryDao().getAllDownloaded())
            }

            val assetItems = arrayListOf<StickerCategoryUI>().apply {
                addAll(items)
                addAll(loadAssetStickers())
            }
            val state = StickerCategoriesUI(assetItems)
            val data = ResourceDataParcelable(LoadingState.STATE_SUCCESS, state, null)
            launchMain {
                stateLiveData.postValue(data)
            }
        }
    }

}
