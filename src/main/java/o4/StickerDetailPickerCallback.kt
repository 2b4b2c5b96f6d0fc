/*
 * Callback for the permission result. When permission is granted, it opens the collage image
 * picker and passes it the sticker id. When permission is denied, it hands off to
 * requestPermissionsOrOpenSettings.
 */
package o4

import com.valdaza.minebex.ui.shop.detail.StickerDetailShopActivity
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import app.util3.ImageActivityLauncher

class StickerDetailPickerCallback(
    private val activity: StickerDetailShopActivity
) : (Boolean) -> Unit {

    override fun invoke(permissionGranted: Boolean) {
        if (permissionGranted) {
            // When there is no sticker, the picker gets an empty id instead of being skipped.
            val id = activity.sticker?.id ?: ""
            val transfer = ExtraPickImageTransfer(stickerId = id)
            ImageActivityLauncher.startImagePickerActivityForResult(activity, -1, ActivityType.COLLAGE_PICKER, "Don't care result", transfer, null)
        } else {
            activity.requestPermissionsOrOpenSettings()
        }
    }
}
