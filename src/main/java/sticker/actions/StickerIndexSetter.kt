/*
 * A callback usable as (Int) -> Unit that stores each index it receives into stickerView.c0.
 */
package sticker.actions

import com.xiaopo.flying.sticker.StickerView

class StickerIndexSetter(stickerView: StickerView): (Int) -> Unit {

    private val stickerView: StickerView

    init {
        this.stickerView = stickerView
    }

    override fun invoke(index: Int) {
        stickerView.c0 = index
    }

}
