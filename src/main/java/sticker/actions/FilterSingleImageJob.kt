/*
 * Awaits applyFilterAndRefresh on the sticker that stickerView.p returns for the index, when it is
 * a DefaultBitmapSticker. Afterwards it invalidates the view and calls onDone on the main thread.
 */
package sticker.actions

import app.filter.FilterSample
import app.sticker.text.DefaultBitmapSticker
import com.xiaopo.flying.sticker.StickerView
import util.CommonUtils

class FilterSingleImageJob(stickerView: StickerView, index: Int, adjustment: FilterSample, onDone: () -> Unit) {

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

    /**
     * This must be called from a coroutine, and the main-thread step starts only after the filter
     * call has returned.
     */
    suspend fun run() {
        filterSingleImage()
        CommonUtils.launchOnMain {
            stickerView.invalidate()
            onDone()
        }
    }

    private suspend fun filterSingleImage() {
        val sticker = stickerView.p(index)
        if (sticker is DefaultBitmapSticker) {
            sticker.applyFilterAndRefresh(adjustment)
        }
    }

}
