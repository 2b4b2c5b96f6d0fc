/*
 * Applies an adjustment to the sticker that stickerView.p returns for the index, if it is a
 * DefaultBitmapSticker. Afterwards it invalidates the view and calls onDone on the main thread.
 */
package sticker.actions

import app.filter.FilterSample
import app.sticker.text.DefaultBitmapSticker
import com.xiaopo.flying.sticker.StickerView
import util.CommonUtils

class AdjustSingleImageJob(stickerView: StickerView, index: Int, adjustment: FilterSample, onDone: () -> Unit) {

    private var index: Int

    private var stickerView: StickerView

    private var adjustment: FilterSample

    private val onDone: () -> Unit

    init {
        this.stickerView = stickerView
        this.adjustment = adjustment
        this.index = index
        this.onDone = onDone
    }

    fun run() {
        adjustSingleImage()
        CommonUtils.launchOnMain {
            stickerView.invalidate()
            onDone()
        }
    }

    private fun adjustSingleImage() {
        val sticker = stickerView.p(index)
        // Any other sticker type is ignored, but the view is still invalidated and onDone still
        // runs.
        if (sticker is DefaultBitmapSticker) {
            sticker.applyFilter(adjustment)
        }
    }

}
