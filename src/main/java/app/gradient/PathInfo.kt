package app.gradient

import android.graphics.Path

/** One finished erase or restore stroke on a sticker: its path in the sticker's pixels and its paint. */
class PathInfo(
    val path: Path?,
    val paintInfo: PaintInfo
)
