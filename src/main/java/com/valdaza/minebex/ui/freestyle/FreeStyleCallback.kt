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
        activity.getBinding<MainEditBinding>().apply {
            // Each sticker gets a fresh view id and starts unlocked.
            val bitmapSticker = DefaultBitmapSticker(
                bitmap = bitmap, imagePath = imagePath,
                viewId = View.generateViewId(), tag = null, isLocked = false
            )
            stickerViewParent.addSticker(bitmapSticker, insets)
        }
    }

    override fun onSuccess() {
        // Counted after this batch's stickers have been added.
        activity.editState.photoCount = activity.getBinding<MainEditBinding>().stickerViewParent.getItemPhotoCount()
        activity.getBinding<MainEditBinding>().apply {
            // Adding photos stays enabled only below 15 photos; at 15 or more it is turned off.
            viewController.setItemAddPhoto(stickerViewParent.getItemPhotoCount() < 15)
            stickerViewParent.updateStickers()
        }
        activity.requestOnlyProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
    }
}
