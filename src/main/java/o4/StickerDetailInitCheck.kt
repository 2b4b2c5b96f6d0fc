/*
 * Suspend block run when sticker detail opens. It posts a loading flag and then always fetches the
 * stickers.
 */
package o4

import com.valdaza.minebex.ui.shop.detail.StickerDetailShopViewModel
import kotlinx.coroutines.CoroutineScope
import app.util3.StoragePaths
import java.io.File

// Reports the sticker as loaded when its folder holds files or there is nothing to download.
class StickerDetailInitCheck(
    private val id: String,
    private val zipUrl: String,
    private val viewModel: StickerDetailShopViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val file = File(StoragePaths.getStickerPath(id))
        val files = if (file.exists() && file.isDirectory) file.listFiles() else null
        // False is posted only when the folder is missing, unreadable or empty and a zip URL
        // exists. For example, an empty folder with an empty zipUrl posts true, because there is
        // nothing to download.
        if ((files == null || files.isEmpty()) && zipUrl.length != 0) {
            viewModel.loadingState.postValue(false)
        } else {
            viewModel.loadingState.postValue(true)
        }
        viewModel.fetchStickers()
    }
}
