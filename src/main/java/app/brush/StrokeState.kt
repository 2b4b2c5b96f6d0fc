package app.brush

/**
 * Samples of one calligraphy touch event as x,y pairs; count counts floats, so it is twice the
 * number of points. phase is 0 on touch down, 2 on move and 1 on touch up.
 */
class StrokeState {
    var phase = 0
    var count = 0
    var points = FloatArray(64)

    fun addPoint(x: Float, y: Float) {
        if (count + 2 > points.size) points = points.copyOf(points.size * 2)
        points[count] = x
        points[count + 1] = y
        count += 2
    }
}
