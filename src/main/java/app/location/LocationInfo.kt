package app.location

/**
 * Where a photo sits in its view: the centre in thousandths of the view's width and height, the
 * share of the view it covers (the view's size divided by scale) and its turn in degrees.
 */
data class LocationInfo(
    val centerX: Float,
    val centerY: Float,
    val scale: Float,
    val rotation: Float
)
