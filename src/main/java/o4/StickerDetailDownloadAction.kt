/*
 * Dialog callback that starts the sticker category download only when isAgree is true; the first
 * argument is never read. It builds the same thumbnail list and storage paths as the direct
 * download in StickerDetailClickHandler.
 */
package o4

import com.valdaza.minebex.ui.shop.detail.StickerDetailShopActivity
import app.util3.StoragePaths

class StickerDetailDownloadAction(
    private val activity: StickerDetailShopActivity
) : (Boolean, Boolean) -> Unit {

    override fun invoke(ignored: Boolean, isAgree: Boolean) {
        if (isAgree) {
            val viewModel = activity.viewModel
            // The home thumbnail comes first, then the thumbnail.
            val thumbnails = arrayListOf(activity.sticker!!.homeThumbnail, activity.sticker!!.thumbnail)
            val categoryId = activity.sticker!!.id
            val linkZip = activity.sticker!!.zipUrl
            val stickerPath = StoragePaths.getStickerPath(categoryId)
            viewModel.downloadCategory(categoryId, linkZip, StoragePaths.getStickerZipPath(categoryId), stickerPath, thumbnails)
        }
    }
}
