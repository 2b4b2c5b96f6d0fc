/*
 * Turns a frame's sticker coordinates into locked stickers on the editor. It first decodes one
 * bitmap per valid coordinate from sticker storage, sized by device memory. It then converts each
 * coordinate's rectangle into ratios of the frame size and queues a StickerAddAction on
 * launchMain. Both passes walk the same filtered list, so bitmap indexes match coordinate indexes.
 */
package frameimage

import android.graphics.Bitmap
import app.frame4.FrameItem
import app.image.BitmapUtils
import app.util3.StoragePaths2
import app.util3.launchMain
import com.valdaza.minebex.MyApplication
import unnamed.ViewUtils

class AddStickerByFrameCoroutine(
    private val state: FrameItem,
    private val fragment: FrameImageFragment
) {

    fun run() {
        // Only coordinates whose isValid is true are used, and a null list adds nothing.
        val coords = state.dataStickerCoordinates?.filter { it.isValid }
        val bitmaps = ArrayList<Bitmap?>().apply {
            coords?.forEach { coordItem ->
                val fileName = coordItem.imageUrl!!
                val stickerMemorySize = ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1024f / 1024f
                val totalMemorySize1 = ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1024f / 1024f
                // Smaller sticker bitmaps on devices with less memory
                val sizeLoaded = when {
                    // Both sizes come from the same expression, so the second branch covers values
                    // above 512 up to 1000; for 800 the sticker decodes at 400.
                    stickerMemorySize <= 512 -> 200
                    totalMemorySize1 <= 1000 -> 400
                    else -> 512
                }
                val bitmap = BitmapUtils.decodeFile2(StoragePaths2.getStickerPath(fileName), sizeLoaded)
                add(bitmap)
            }
        }

        // Placement is given relative to the frame size, defaulting to 720x1080
        coords?.forEachIndexed { index, coordItem ->
            val destinationWidth = coordItem.data!!.rectF.width /
                    (state.frameExtensionInfo?.size?.width ?: 720f)
            val destinationHeight = coordItem.data!!.rectF.height /
                    (state.frameExtensionInfo?.size?.height ?: 1080f)
            val deltaX = coordItem.data!!.rectF.pointTopLeft.x / (state.frameExtensionInfo?.size?.width ?: 720f)
            val deltaY = coordItem.data!!.rectF.pointTopLeft.y / (state.frameExtensionInfo?.size?.height ?: 1080f)
            val imageUrl = coordItem.imageUrl!!
            // A null bitmap at this index skips only that sticker. For example, a rect width of
            // 180 in a 720-wide frame gives a width ratio of 0.25.
            bitmaps.getOrNull(index)?.let { bitmap ->
                launchMain {
                    StickerAddAction(fragment, bitmap, imageUrl, destinationWidth, destinationHeight,
                        deltaX, deltaY).invoke()
                }
            }
        }
    }
}
