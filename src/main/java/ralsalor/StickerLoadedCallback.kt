package ralsalor

import app.ratio.RatioInfo

/**
 * Runs once the photo sticker is loaded: sets touch handling and the double-tap reset.
 */
internal class StickerLoadedCallback(
    private val fragment: RalsaLorFragment
) : () -> Unit {

    override fun invoke() {
        // Touch is disabled only for the FILL ratio type; every other ratio allows it.
        fragment.stickerContainer?.setEnableTouch(
            fragment.editState.ratioInfo.ratioType != RatioInfo.RatioType.FILL
        )
        val photoStickerView = fragment.stickerContainer?.photoStickerView
        photoStickerView?.setOnDoubleTap(DoubleTapResetListener(fragment))
    }
}
