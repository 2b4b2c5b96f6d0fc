package com.valdaza.minebex.ui.freestyle

import android.graphics.Bitmap
import android.view.View
import app.sticker.text.DefaultBitmapSticker
import geometry.InsetsF
import util.updateVisibility
import app.binding.MainEditBinding

class LoadingCallback(private val activity: FreeStyleFragment)
    : FreeStyleViewModel.ImageLoadListener {

    override fun onLoadStart() {
        activity.getBinding<MainEditBinding>().apply {
            // Called with true here and false in onSuccess, bracketing the load.
            viewLoading.updateVisibility(View.GONE, true)
            viewTouch.updateVisibility(View.GONE, true)
        }
    }

    override fun onImageLoaded(insets: InsetsF?, imagePath: String, bitmap: Bitmap) {
        activity.getBinding<MainEditBinding>().apply {
            val bitmapSticker =
                DefaultBitmapSticker(
                    bitmap = bitmap, imagePath = imagePath,
                    viewId = View.generateViewId(), tag = null, isLocked = false
                )
            stickerViewParent.addSticker(bitmapSticker, insets)
        }
    }

    /**
     * Unlike FreeStyleCallback, this listener shows no progress indicator.
     */
    override fun onSuccess() {
        activity.editState.photoCount = activity.getBinding<MainEditBinding>().stickerViewParent.getItemPhotoCount()
        activity.getBinding<MainEditBinding>().apply {
            // Adding photos stays enabled only below 15 photos.
            viewController.setItemAddPhoto(stickerViewParent.getItemPhotoCount() < 15)
            stickerViewParent.updateStickers()
            viewLoading.updateVisibility(View.GONE, false)
            viewTouch.updateVisibility(View.GONE, false)
            // Set after the batch is added, so the new stickers also get the current border width.
            stickerViewParent.setStickerBorderWidth(activity.editState.borderWidth)
        }
    }
}
