/*
 * Receives image-loading events on the main thread and applies them to the fragment. At start it
 * shows a progress-only indicator, and it turns each decoded bitmap into a sticker placed at its
 * insets. At the end it records the photo count, refreshes the stickers and hides the progress.
 */
package com.valdaza.minebex.ui.freestyle

import android.graphics.Bitmap
import android.view.View
import ads.fragment.BaseActivity
import app.sticker.text.DefaultBitmapSticker
import geometry.InsetsF
import app.binding.MainEditBinding

class FreeStyleCallback(private val activity: FreeStyleFragment)
    : FreeStyleViewModel.ImageLoadListener {

    override fun onLoadStart() {
        activity.requestProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
    }

    override fun onImageLoaded(insets: InsetsF?, imagePath: String, bitmap: Bitmap) {
        activity.binding.apply {
            // Each sticker gets a fresh id from View.generateViewId.
            val bitmapSticker = DefaultBitmapSticker(
                bitmap = bitmap, sourcePath = imagePath,
                iconIndex = View.generateViewId(), firebaseStickerInfo = null, useLayerAlpha = false
            )
            stickerViewParent.addSticker(bitmapSticker, insets)
        }
    }

    override fun onSuccess() {
        activity.editState.photoCount = activity.binding.stickerViewParent.getItemPhotoCount()
        activity.binding.apply {
            // Adding photos stays enabled only below 15 photos: 14 keeps it on, 15 turns it off.
            viewController.setItemAddPhoto(stickerViewParent.getItemPhotoCount() < 15)
            stickerViewParent.updateStickers()
        }
        // Dismissed with the same mode it was requested with in onLoadStart.
        activity.dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
    }
}
