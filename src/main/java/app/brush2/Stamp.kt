package app.brush2

import android.graphics.PointF

/**
 * One placed dab; the calligraphy brush redraws it centered on pivot.
 */
data class Stamp(
    val scale: Float,

    val rotation: Float,

    val color: Int,

    /**
     * The point about which rotation is applied.
     */
    val pivot: PointF,
)
