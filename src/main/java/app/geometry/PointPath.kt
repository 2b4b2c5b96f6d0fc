/*
 * Holds a four-corner quad and an optional point list for one path, and maps both from a source
 * size to a destination size using the per-axis ratios destWidth/srcWidth and
 * destHeight/srcHeight. transformPoints scales the points and can shift them so their smallest
 * scaled x and y land at zero. scaleRect applies the same ratios to the corners of rectF. Both
 * methods build new PointF objects and leave the stored values unchanged.
 */
package app.geometry

import android.graphics.PointF
import app.editor.model.QuadPoints
import app.util3.TimestampCache

class PointPath(
    val rectF: QuadPoints,
    val points: List<PointF>? = null,
    var caption: String? = null,
    var subtitle: String?,
    val enabled: Boolean?
) {


    /**
     * Returns null when enabled is not true or points is null, and an empty list for empty points.
     * Example: points (10,20),(30,40) scaled from 100x100 to 200x50 give (20,10),(60,20) with
     * includePadding, or (0,0),(40,10) without it.
     */
    fun transformPoints(
        srcWidth: Float,
        srcHeight: Float,
        destWidth: Float,
        destHeight: Float,
        includePadding: Boolean
    ): ArrayList<PointF>? {

        if (enabled != true) return null

        TimestampCache.trace()
        // Float division does not throw, so a zero source size yields an infinite or NaN scale.
        val scaleWidth = destWidth / srcWidth
        val scaleHeight = destHeight / srcHeight

        points?.forEach {
            it.toString()
        }

        if (includePadding) {
            val newList = points?.map {
                PointF(it.x * scaleWidth, it.y * scaleHeight)
            }

            newList?.forEach {
                it.toString()
            }

            return newList?.let { ArrayList(it) }
        } else {
            // Shift the scaled points so that their top-left bound sits at the origin

            var minXOfCenterPoint = Float.MAX_VALUE
            var minYOfCenterPoint = Float.MAX_VALUE
            var maxXOfCenterPoint = Float.MIN_VALUE
            var maxYOfCenterPoint = Float.MIN_VALUE

            // The minimum is taken on the raw coordinates and scaled afterwards. With an empty or
            // null list this step is skipped, and the map below then yields an empty list or null.
            if (!points.isNullOrEmpty()) {
                points.forEach {

                    if (it.x < minXOfCenterPoint) {
                        minXOfCenterPoint = it.x
                    }

                    if (it.y < minYOfCenterPoint) {
                        minYOfCenterPoint = it.y
                    }

                    if (it.x > maxXOfCenterPoint) {
                        maxXOfCenterPoint = it.x
                    }

                    if (it.y > maxYOfCenterPoint) {
                        maxYOfCenterPoint = it.y
                    }
                }
                minXOfCenterPoint *= scaleWidth
                minYOfCenterPoint *= scaleHeight
            }

            val newList = points?.map {
                PointF(it.x * scaleWidth - minXOfCenterPoint, it.y * scaleHeight - minYOfCenterPoint)
            }

            newList?.forEach {
                it.toString()
            }


            return newList?.let { ArrayList(it) }
        }
    }

    /**
     * Does not check enabled and always returns a new quad; each corner is scaled independently.
     */
    fun scaleRect(
        srcWidth: Float,
        srcHeight: Float,
        destWidth: Float,
        destHeight: Float
    ): QuadPoints {
        TimestampCache.trace()
        val scaleWidth = destWidth / srcWidth
        val scaleHeight = destHeight / srcHeight

        val p1 = PointF(rectF.pointTopLeft.x * scaleWidth, rectF.pointTopLeft.y * scaleHeight)
        val p2 = PointF(rectF.pointTopRight.x * scaleWidth, rectF.pointTopRight.y * scaleHeight)
        val p3 = PointF(rectF.pointBottomLeft.x * scaleWidth, rectF.pointBottomLeft.y * scaleHeight)
        val p4 = PointF(rectF.pointBottomRight.x * scaleWidth, rectF.pointBottomRight.y * scaleHeight)

        return QuadPoints(p1,p2,p3,p4)
    }

}
