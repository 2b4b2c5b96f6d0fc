/*
 * Click handler for the sticker detail download button. When shouldOpenCollage is set, it asks for
 * storage permission and passes the result to StickerDetailPickerCallback. Otherwise it disables
 * the button and either starts the category download at once or shows an ImageDialog that confirms
 * through StickerDetailDownloadAction.
 */
package o4

import android.view.View
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.ui.shop.detail.StickerDetailShopActivity
import ads.fragment.ImageDialog
import app.util3.StoragePaths

class StickerDetailClickHandler(
    private val activity: StickerDetailShopActivity,
    private val shouldOpenCollage: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (shouldOpenCollage) {
            activity.requestStoragePermission(StickerDetailPickerCallback(activity))
            return
        }
        // With no sticker the click does nothing, and the button stays enabled.
        if (activity.sticker == null) return
        // Disabled before either branch, and nothing here turns it back on.
        activity.binding.lnDownload.isEnabled = false
        val sticker = activity.sticker
        // The download starts directly when the sticker needs no download or the user is premium.
        if (sticker == null || !sticker.needsDownload() || PremiumSettings.isPremium()) {
            val viewModel = activity.viewModel
            val thumbnails = arrayListOf(activity.sticker!!.homeThumbnail, activity.sticker!!.thumbnail)
            val categoryId = activity.sticker!!.id
            val linkZip = activity.sticker!!.zipUrl
            val stickerPath = StoragePaths.getStickerPath(categoryId)
            // Uses the same arguments as StickerDetailDownloadAction: the zip goes to the sticker
            // zip path, and the target folder is this id's sticker path.
            viewModel.downloadCategory(categoryId, linkZip, StoragePaths.getStickerZipPath(categoryId), stickerPath, thumbnails)
            return
        }
        // Items that need unlocking ask for confirmation before downloading.
        ImageDialog(activity, activity.sticker!!.homeThumbnail).showWithCallback(StickerDetailDownloadAction(activity))
    }
}
