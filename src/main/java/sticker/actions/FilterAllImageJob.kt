/*
 * Iterates the view's x and awaits applyFilterAndRefresh on each DefaultBitmapSticker in turn.
 * Afterwards it invalidates the view and calls onDone on the main thread.
 */
package sticker.actions

import app.filter.FilterSample
import app.sticker.text.DefaultBitmapSticker
import com.xiaopo.flying.sticker.StickerView
import util.CommonUtils

class FilterAllImageJob(stickerView: StickerView, adjustment: FilterSample, onDone: () -> Unit) {

    private var stickerView: StickerView

    private var adjustment: FilterSample

    private val onDone: () -> Unit

    init {
        this.stickerView = stickerView
        this.adjustment = adjustment
        this.onDone = onDone
    }

    suspend fun run() {
        filterAllImage()
        CommonUtils.launchOnMain {
            stickerView.invalidate()
            onDone()
        }
    }

    private suspend fun filterAllImage() {
        // Stickers are filtered one after another, because each call suspends before the next one
        // starts.
        for (sticker in stickerView.x) {
            if (sticker is DefaultBitmapSticker) {
                sticker.applyFilterAndRefresh(adjustment)
            }
        }
    }

}
