/*
 * Iterates the view's x and applies one adjustment to each DefaultBitmapSticker. Afterwards it
 * invalidates the view and calls onDone on the main thread.
 */
package sticker.actions

import app.filter.FilterSample
import app.sticker.text.DefaultBitmapSticker
import com.xiaopo.flying.sticker.StickerView
import util.CommonUtils

class AdjustAllImageJob(stickerView: StickerView, adjustment: FilterSample, onDone: () -> Unit) {

    private var stickerView: StickerView

    private var adjustment: FilterSample

    private val onDone: () -> Unit

    init {
        this.stickerView = stickerView
        this.adjustment = adjustment
        this.onDone = onDone
    }

    fun run() {
        adjustAllImage()
        // This is posted only after every sticker has been adjusted, so the redraw shows the new
        // state.
        CommonUtils.launchOnMain {
            stickerView.invalidate()
            onDone()
        }
    }

    private fun adjustAllImage() {
        for (sticker in stickerView.x) {
            // Other sticker types are left unchanged.
            if (sticker is DefaultBitmapSticker) {
                sticker.applyFilter(adjustment)
            }
        }
    }

}
