/*
 * A listener for FreeStyleFragment that signals loading through its loading and touch views
 * instead of a progress indicator. It adds each decoded bitmap as a sticker at its shape insets.
 * On completion it stores the photo count, updates the add-photo control, hides both views and
 * reapplies the stored border width.
 */
package com.valdaza.minebex.ui.freestyle

import android.graphics.Bitmap
import android.view.View
import app.sticker.text.DefaultBitmapSticker
import geometry.InsetsF
import app.util3.setVisibleOr as updateVisibility
import app.binding.MainEditBinding

class LoadingCallback(private val activity: FreeStyleFragment)
    : FreeStyleViewModel.ImageLoadListener {

    override fun onLoadStart() {
        activity.binding.apply {
            // Both views are switched with true here and false in onSuccess, bracketing the load.
            viewLoading.updateVisibility(View.GONE, true)
            viewTouch.updateVisibility(View.GONE, true)
        }
    }

    override fun onImageLoaded(insets: InsetsF?, imagePath: String, bitmap: Bitmap) {
        activity.binding.apply {
            val bitmapSticker =
                DefaultBitmapSticker(
                    bitmap = bitmap, sourcePath = imagePath,
                    iconIndex = View.generateViewId(), firebaseStickerInfo = null, useLayerAlpha = false
                )
            stickerViewParent.addSticker(bitmapSticker, insets)
        }
    }

    override fun onSuccess() {
        activity.editState.photoCount = activity.binding.stickerViewParent.getItemPhotoCount()
        activity.binding.apply {
            // The same 15-photo limit as FreeStyleCallback: adding stays enabled up to 14 photos.
            viewController.setItemAddPhoto(stickerViewParent.getItemPhotoCount() < 15)
            stickerViewParent.updateStickers()
            viewLoading.updateVisibility(View.GONE, false)
            viewTouch.updateVisibility(View.GONE, false)
            // Reapplied after the new stickers are added so they also take the current border
            // width from editState.
            stickerViewParent.setStickerBorderWidth(activity.editState.borderWidth)
        }
    }
}
