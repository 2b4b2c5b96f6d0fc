package app.brush

/**
 * Smoothing state of a calligraphy stroke: the last raw touch point, the midpoint the last curve
 * ended at, and the distance between samples, fixed at touch down.
 */
class CurveState {
    var last: FloatArray? = null
    var mid: FloatArray? = null
    var spacing = 1f
}
