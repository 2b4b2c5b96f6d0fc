/*
 * Parses a path data string into a Path and records its bounding box in bounds; a null parse
 * result leaves bounds empty.
 */
package app.mirror2

import android.graphics.Path
import android.graphics.RectF
import androidx.core.graphics.PathParser

class MaskArea (
    maskPath: String,
    val widthScale: Float = 1f,
    val heightScale: Float = 1f
) {
    val bounds = RectF()
    val scaledPath = Path()
    var scale: Float = 1.0f
    val maskPath: Path? = PathParser.createPathFromPathData(maskPath)

    init {
        this.maskPath?.computeBounds(bounds, true)

    }
}
