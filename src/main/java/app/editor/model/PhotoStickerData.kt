package app.editor.model

import android.graphics.Bitmap
import app.gpu.GpuManager

/**
 * The saved state of a photo sticker that PhotoStickerView.bindData restores: its image path, the
 * bitmaps when they are still in memory, its flips and its filter.
 */
data class PhotoStickerData(
    val pathImage: String,
    val bitmapOrigin: Bitmap? = null,
    val bitmapContent: Bitmap? = null,
    val flippedHorizontal: Boolean = false,
    val flippedVertical: Boolean = false,
    val hasFilter: Boolean = false,
    val gpuManager: GpuManager? = null
)
