package app.geometry.path

/**
 * The mask shape of a collage cell, read from a vector drawable: its viewport and the path data
 * of each of its paths, in document order.
 */
class ItemStyle {
    var viewportWidth = 0f
    var viewportHeight = 0f
    val pathData = ArrayList<String>()
    val pathSpec: ArrayList<String> get() = pathData
}
