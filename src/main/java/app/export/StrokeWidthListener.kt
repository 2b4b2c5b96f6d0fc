/*
 * Logs each Float to CollageAnalytics as an edit sticker size when the frame config has
 * strokeEnabled set, and as a collage sticker size otherwise.
 */
package app.export

import minebex.editor.ConfigFrameInfo
import com.valdaza.minebex.CollageAnalytics

class StrokeWidthListener(
    private val configFrameInfo: ConfigFrameInfo,
) : Function1<Float, Unit> {

    override fun invoke(p1: Float) {
        if (configFrameInfo.strokeEnabled) {
            CollageAnalytics.logEditStickerSize(p1)
        } else {
            CollageAnalytics.logCollageStickerSize(p1)
        }
    }
}
