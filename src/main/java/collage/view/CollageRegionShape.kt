/*
 * Holds a named collage region with its Region, points and split direction. parse maps exactly
 * HORIZONTAL and VERTICAL to their values and any other string, including other letter case, to
 * NONE.
 */
package collage.view

import android.graphics.Path
import android.graphics.PointF
import android.graphics.Region

class CollageRegionShape(
    val name: String, path: Path, val region: Region,
    val pointFs: List<PointF>, val direction: Direction
) {
    enum class Direction {
        HORIZONTAL, VERTICAL, NONE;

        companion object DirectionParser {
            fun parse(directionString: String): Direction {
                return if (directionString == "HORIZONTAL") {
                    HORIZONTAL
                } else if (directionString == "VERTICAL") {
                    VERTICAL
                } else {
                    NONE
                }
            }
        }
    }
}
