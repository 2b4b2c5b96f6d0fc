/*
 * Decodes the image path tagged on each template item into a bitmap, records the new view size and
 * offset, then rebuilds the child frame views from those bitmaps inside launchMain and hands them
 * to the touch handler. Bitmaps are collected in item order, so entry i belongs to item i when
 * frames are created. Old frame views are detached from handleTouchViewOnCollage before the
 * rebuild and the new ones attached after it. newBound runs last, once spaceMargin holds deltaY.
 */
package collage.view

import android.graphics.Bitmap
import app.image.BitmapUtils
import app.ui.ToastHelper
import app.util3.getTargetWidth
import app.util3.launchMain
import com.valdaza.minebex.R
import java.io.FileNotFoundException

fun CollageView.buildCollage(widths: Float, heights: Float, deltaX: Float, deltaY: Float, stickerSize: Float, newBound: () -> Unit) {
        val bitmaps = mutableListOf<Bitmap?>()

        for (item in templateFrame.items) {
            try {
                // A null tag leaves the frame without a bitmap.
                val imagePath = item.tag
                val bitmap = if (imagePath == null) null else BitmapUtils.decodeFile2(imagePath, context.getTargetWidth())
                // A failed or skipped decode adds a null entry, so bitmaps stays aligned with items.
                // getOrNull then returns null for that frame.
                bitmaps += bitmap
            } catch (e: OutOfMemoryError) {
                // The FileNotFoundException branch also adds null, so the list keeps one entry per
                // item.
                bitmaps.add(null)
                ToastHelper.show(context, R.string.msg_collage_out_of_memory)
            } catch (e: FileNotFoundException) {
                // Images whose files are gone are skipped
                bitmaps.add(null)
            }
        }

        mViewWidth = widths
        mViewHeight = heights
        handleTouchViewOnCollage?.let {
            it.stickers.removeAll(collageViews)
            it.attachTouchListeners()
        }
        // The offset goes on one axis only. For example, deltaX=12 gives x=12, y=0 for a
        // horizontal template and x=0, y=12 otherwise.
        val x = if (templateFrame.isHorizontal) deltaX else 0f
        val y = if (templateFrame.isHorizontal) 0f else deltaX
        spaceExtra = y

        launchMain {
            removeAllViews()
            collageViews.clear()
            for ((index, item) in templateFrame.items.withIndex()) {
                val bitmap = bitmaps.getOrNull(index)

                val imageView = addOrUpdateItem(null, item, x, stickerSize, bitmap)
                imageView.setOnFrameSelectedChange(this@buildCollage)
                collageViews += imageView

            }
            handleTouchViewOnCollage?.let {
                it.stickers.addAll(collageViews)
                it.attachTouchListeners()
            }
            spaceMargin = deltaY
            newBound.invoke()
        }
    }
