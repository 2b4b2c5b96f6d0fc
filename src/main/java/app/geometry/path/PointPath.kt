package app.geometry.path

import android.graphics.PointF
import android.graphics.RectF
import app.template.Move

class PointPath {
    /**
     * Divisor for computeBounds; zero would yield infinite or NaN bounds.
     */
    var scale = 3060
    var sourceName: String? = null
    var label: String? = null
    var tag: String? = null
    var segments: List<Move>? = null
    var locked: Boolean = false
    var order: Int = 0
    var closed: Boolean = false
    val points = ArrayList<PointF>()
    var listener: ItemStyle? = null

    /** The photo laid into the cell (its path is the tag) and the key of the picked image it shows. */
    var imagePath: String?
        get() = tag
        set(value) { tag = value }
    var originImagePath: String? = null
    var position: Int = 0

    /** The photo's placement that the user gave by hand, kept when the cell gets a new photo. */
    var savedState: android.graphics.Matrix? = null

    /**
     * Points (306, 612) and (1530, 3060) with scale 3060 give RectF(0.1, 0.2, 0.5, 1.0). With no
     * points, left and top stay Float.MAX_VALUE / scale and right and bottom stay 0.
     */
    fun computeBounds() : RectF {
        var left = Float.MAX_VALUE
        var top = Float.MAX_VALUE
        var right = 0f
        var bottom = 0f
        for (p in points) {
            val x = p.x
            val y = p.y
            if (left > x) {
                left = x
            }
            if (top > y) {
                top = y
            }
            if (right < x) {
                right = x
            }
            if (bottom < y) {
                bottom = y
            }
        }
        return RectF(left/scale, top/scale, right/scale, bottom/scale)
    }

    class PathStartPoint(val origin:PointF, val row: Int, val column:Int)
}
