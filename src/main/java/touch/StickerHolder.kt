package touch

import app.gesture.StickerSelectionManager
import app.sticker.StickerType
import app.sticker.StickerView2

object StickerHolder {
    /** The type of the sticker that the selection holds, or null when none (or no sticker view) is selected. */
    @JvmStatic
    fun getStickerType(holder: StickerSelectionManager): StickerType? = (holder.selectedView as? StickerView2)?.stickerType
}
