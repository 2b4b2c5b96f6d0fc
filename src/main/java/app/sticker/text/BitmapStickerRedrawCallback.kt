/*
 * Wraps a DefaultBitmapSticker in a no-argument function that calls its invalidateView.
 */
package app.sticker.text

class BitmapStickerRedrawCallback(private val sticker: DefaultBitmapSticker): () -> Unit {
    override fun invoke() {
        sticker.invalidateView()
    }
}
