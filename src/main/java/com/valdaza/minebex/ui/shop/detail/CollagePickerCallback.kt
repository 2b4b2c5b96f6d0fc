/*
 * Handles the permission result for the background detail screen. When granted, it opens the image
 * picker in collage mode with the current item's id. When refused, it lets the activity ask again
 * or open settings.
 */
package com.valdaza.minebex.ui.shop.detail

import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import app.util3.ImageActivityLauncher

class CollagePickerCallback(private val activity: BackgroundDetailShopActivity) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            // With no shop item, an empty background id is passed.
            val template = activity.shopItem?.id ?: ""
            ImageActivityLauncher.startImagePickerActivityForResult(activity, -1, ActivityType.COLLAGE_PICKER, "Don't care result", ExtraPickImageTransfer(backgroundId = template), null)
        } else {
            activity.requestPermissionsOrOpenSettings()
        }

    }
}
