/*
 * Carries two nullable bitmaps, image paths, a GpuManager and three flags; bitmap and the flags
 * have defaults when omitted.
 */
package app.editor.model

import android.graphics.Bitmap
import app.gpu.GpuManager

class ScanResult(
    val bitmap: Bitmap? = null,
    val previewBitmap: Bitmap?,
    val isFlipped: Boolean = false,
    val isEnabled: Boolean = true,
    val isSaved: Boolean = false,
    val detection: GpuManager?,
    val pathImage: String,
    val extraPath: String?
)
