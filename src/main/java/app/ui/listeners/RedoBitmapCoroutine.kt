/*
 * Suspends to read a stored bitmap, then switches to the main thread to apply it through callback,
 * hide progress and refresh the undo/redo buttons.
 */
package app.ui.listeners

import android.graphics.Bitmap
import app.util3.launchMain
import com.valdaza.minebex.ui.cutoutimage.CutoutFragment
import com.valdaza.minebex.ui.cutoutimage.UndoBitmapStore

internal suspend fun CutoutFragment.RedoBitmapCoroutine(key: String, callback: (Bitmap) -> Unit) {
    val diskBitmap = UndoBitmapStore.loadBitmap(key)
    launchMain {
        callback(diskBitmap)
        hideProgress()
        updateUndoRedoButtons()
    }
}
