/*
 * On double tap, restores the photo sticker to the fitted frame size stored on the fragment and
 * resets its matrix; it does nothing if there is no container or photo sticker view.
 */
package ralsalor

import app.sticker.StickerView2

/**
 * Resets the photo sticker to the frame size on double tap.
 */
internal class DoubleTapResetListener(
    private val fragment: RalsaLorFragment
) : (StickerView2) -> Unit {

    override fun invoke(view: StickerView2) {
        val stickerLayout = fragment.stickerContainer
        if (stickerLayout != null) {
            // stickerCount and stickerIndex hold the fitted width and height set by
            // FramePinImagesHandler.
            val width = fragment.stickerCount
            val height = fragment.stickerIndex
            val photoStickerView = stickerLayout.photoStickerView
            if (photoStickerView != null) {
                photoStickerView.frameWidth = width
                photoStickerView.frameHeight = height
                photoStickerView.resetMatrix()
            }
        }
    }
}
