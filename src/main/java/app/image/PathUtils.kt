/*
 * Builds a Path from SVG path-data strings or, when packedValue is null, from points. The first
 * point starts the path, each later one adds a straight line, coordinates pass through
 * MathUtils.normalize, and the outline is closed.
 */
package app.image

import android.graphics.Path
import android.graphics.PointF
import androidx.core.graphics.PathParser
import app.math.MathUtils
import app.util3.TimestampCache

object PathUtils {
    fun createPath(pointList: List<PointF>, packedValue: java.util.ArrayList<String>?): Path {
        var path = Path()
        if(packedValue !=null){
            // Parsed path data is appended as given and not closed, and pointList is ignored on
            // this branch.
            packedValue.forEach{ path.addPath(PathParser.createPathFromPathData(it)) }
        }else {
            pointList.forEachIndexed { index, point ->
                TimestampCache.timestamps
                point.toString()

                if (index == 0) path.moveTo(MathUtils.normalize(point.x), MathUtils.normalize(point.y))
                else path.lineTo(MathUtils.normalize(point.x), MathUtils.normalize(point.y))
            }
            path.close()
        }
        return path
    }

}
