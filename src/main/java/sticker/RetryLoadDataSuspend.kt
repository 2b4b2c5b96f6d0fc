/*
 * Reloads remote stickers through the view model. When a result arrives, it publishes the current
 * viewModel.items followed by the new categories as a success state on the main thread, with
 * refreshing true during the load.
 */
package sticker

import app.customview.ResourceDataParcelable
import app.sticker7.StickerCategoriesUI
import app.sticker7.StickerCategoryUI
import app.util3.launchMain
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState

class RetryLoadDataSuspend(private val viewModel: StickerControllerViewModel) {
    suspend operator fun invoke(){
        viewModel.refreshing = true
        val response = viewModel.loadRemoteStickers()
        // A null response publishes nothing, leaving the previous state in place.
        if (response != null) {
            val items = java.util.ArrayList<StickerCategoryUI>()
            items.addAll(viewModel.items)
            items.addAll(response)
            val stickerCategories = StickerCategoriesUI(items)

            val data = ResourceDataParcelable(LoadingState.STATE_SUCCESS, stickerCategories, null)
            launchMain {
                viewModel.stateLiveData.value = data
            }
        }
        viewModel.refreshing = false
    }
}
