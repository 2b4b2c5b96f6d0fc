package app.stream.sink

/**
 * Centering and line arithmetic for the editors' matrices.
 */
object HashUtils {

    /**
     * The offset that centers content scaled by scale in viewSize: (viewSize - contentSize * scale) / divisor.
     */
    fun centerOffset(contentSize: Float, scale: Float, viewSize: Float, divisor: Float): Float =
        (viewSize - contentSize * scale) / divisor

    fun centerYOffset(contentSize: Int, scale: Float, viewSize: Float, divisor: Float): Float =
        centerOffset(contentSize.toFloat(), scale, viewSize, divisor)

    /**
     * y of the line a * x + b * y = c at x.
     */
    fun computeY(a: Float, x: Float, c: Float, b: Float): Float = (c - a * x) / b
}
