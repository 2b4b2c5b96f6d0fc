package app.math

import kotlin.math.roundToInt

object MathUtils {
    /** Snaps a coordinate to the pixel grid, so the outlines of adjacent cells meet exactly. */
    fun normalize(value: Float): Float = value.roundToInt().toFloat()
}
