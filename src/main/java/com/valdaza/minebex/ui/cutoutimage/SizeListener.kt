/*
 * Reloads the fragment's image at a size picked from device memory and installs it in the cutout
 * view with a fresh undo entry. Work starts with the progress indicator shown and runs on an IO
 * coroutine, and both outcomes end with hideProgress on the main thread. A decoded bitmap is
 * redrawn into a new ARGB_8888 bitmap that becomes the editable canvas, while a separate copy
 * becomes the origin bitmap and a third copy goes to UndoBitmapStore.
 */
package com.valdaza.minebex.ui.cutoutimage

import ads.fragment.hideProgress
import ads.fragment.showProgress
import app.binding.CutoutEditorBinding
import app.image.BitmapUtils
import unnamed.ViewUtils
import app.util3.TimestampCache
import app.util3.launchIO
import app.util3.launchMain
import com.valdaza.minebex.MyApplication

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Size

class SizeListener(
    private val fragment: CutoutFragment
) : (Size) -> Unit {

    override fun invoke(size: Size) {
        fragment.showProgress()
        launchIO {
            val filePath: String = fragment.imagePath
            // totalMemory is divided by 1024 twice to get MB. Tiers: up to 512 gives 720, up to
            // 1000 gives 1080, up to 2000 gives 1440, up to 4000 gives 2090, otherwise 4090. For
            // example, 3072 MB gives 2090. Every tier reads ViewUtils.getMemoryInfo.
            var decodeSize = 720
            if (ViewUtils.getMemoryInfo(MyApplication.appContext).totalMemory / 1024.0f / 1024.0f <= 512) {
                decodeSize = 720
            } else if (ViewUtils.getMemoryInfo(
                    MyApplication.instance
                ).totalMemory / 1024.0f / 1024.0f <= 1000
            ) {
                decodeSize = 1080
            } else if (ViewUtils.getMemoryInfo(
                    MyApplication.instance
                ).totalMemory / 1024.0f / 1024.0f <= 2000
            ) {
                decodeSize = 1440
            } else if (ViewUtils.getMemoryInfo(
                    MyApplication.instance
                ).totalMemory / 1024.0f / 1024.0f <= 4000
            ) {
                decodeSize = 2090
            } else {
                decodeSize = 4090
            }
            // If decoding returns null, only the progress is hidden.
            BitmapUtils.decodeFile2(
                filePath,
                decodeSize,
                true,
                true
            )?.also { bitmap ->
                val emptyBitmap = Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height,
                    Bitmap.Config.ARGB_8888
                )
                // Drawing the decoded bitmap at 0,0 onto a same-sized ARGB_8888 bitmap gives a
                // mutable copy in that config, whatever config the decoded bitmap had.
                val canvas = Canvas(emptyBitmap)
                val paint = Paint()
                paint.isAntiAlias = true
                paint.isFilterBitmap = true
                canvas.drawBitmap(
                    bitmap,
                    0f,
                    0f,
                    paint
                )
                // This is a separate mutable copy, so drawing later on emptyBitmap does not change
                // the origin bitmap.
                val originBitmap = emptyBitmap.copy(
                    Bitmap.Config.ARGB_8888,
                    true
                )
                TimestampCache.timestamps
                // The key is constant, so each call puts the same string again at the front of the
                // undo list.
                fragment.undoList.add(
                    0,
                    "UndoRedo.crop-bitmap.bitmapbytes"
                )
                UndoBitmapStore.saveBitmap(
                    originBitmap.copy(
                        Bitmap.Config.ARGB_8888,
                        true
                    ),
                    "UndoRedo.crop-bitmap.bitmapbytes"
                )
                launchMain {
                    // drawCanvas draws into the same emptyBitmap that is handed to setBitmap.
                    fragment.drawCanvas = Canvas(emptyBitmap)
                    (fragment.binding as CutoutEditorBinding).cutoutView.setBitmap(emptyBitmap)
                    (fragment.binding as CutoutEditorBinding).cutoutView.setupOriginBitmap(originBitmap)
                    // Progress is hidden only after both bitmaps are set on the view.
                    fragment.hideProgress()
                }
            } ?: launchMain { fragment.hideProgress() }
        }
    }
}
