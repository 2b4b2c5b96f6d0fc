/*
 * Groups a layout's renderers with its bitmap, image path and GPU manager.
 */
package app.mirror2

import android.graphics.Bitmap
import app.gpu.GpuManager

class MirrorPieces(
    val mirrorPieces: List<MirrorRenderer>,
    val bitmap: Bitmap?,
    val imagePath: String,
    val info: GpuManager?
)
