/*
 * Receives a numeric sticker size value and logs it to the edit or collage analytics, depending on
 * whether the frame is in editing mode.
 */
package app.export

import com.valdaza.minebex.CollageAnalytics
import minebex.editor.ConfigFrameInfo

class SliderValueListener(
    private val state: ConfigFrameInfo
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Anything that is null or not a Number fails this cast; integer and float values both
        // become floats.
        val sizeFactor = (value as Number).toFloat()
        if (state.isEditing) {
            CollageAnalytics.logEditStickerSize(sizeFactor)
        } else {
            CollageAnalytics.logCollageStickerSize(sizeFactor)
        }
    }
}
