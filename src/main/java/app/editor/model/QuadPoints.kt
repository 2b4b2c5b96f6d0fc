/*
 * Holds the four corner points of a quadrilateral and derives its axis-aligned bounding box, two
 * edge lengths and a centre. It also writes itself to and reads itself from a Parcel. Every getter
 * recomputes from the stored PointF objects on each access, so later changes to those points show
 * in later reads. width and height are spans of the bounding box, so they are never negative.
 */
package app.editor.model

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import app.util3.AppUtils

class QuadPoints(
    val pointTopLeft: PointF,
    val pointTopRight: PointF,
    val pointBottomLeft: PointF,
    val pointBottomRight: PointF
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Takes the smallest of the four x values; for x values 10, 50, 5 and 40 this gives 5.
     */
    val minX: Float
        get() {
            var min = pointTopLeft.x
            if (min > pointTopRight.x) min = pointTopRight.x
            if (min > pointBottomLeft.x) min = pointBottomLeft.x
            if (min > pointBottomRight.x) min = pointBottomRight.x
            return min
        }
    val minY: Float
        get() {
            var min = pointTopLeft.y
            if (min > pointTopRight.y) min = pointTopRight.y
            if (min > pointBottomLeft.y) min = pointBottomLeft.y
            if (min > pointBottomRight.y) min = pointBottomRight.y
            return min
        }
    /**
     * Largest x minus minX; with x values 10, 50, 5 and 40 that is 50 - 5 = 45, whatever the
     * corners' order.
     */
    val width: Float
        get() {
            var max = pointTopLeft.x
            if (max < pointTopRight.x) {
                max = pointTopRight.x
            }
            if (max < pointBottomLeft.x) {
                max = pointBottomLeft.x
            }
            if (max < pointBottomRight.x) {
                max = pointBottomRight.x
            }
            return max - minX
        }
    val height: Float
        get() {
            var max = pointTopLeft.y
            if (max < pointTopRight.y) {
                max = pointTopRight.y
            }
            if (max < pointBottomLeft.y) {
                max = pointBottomLeft.y
            }
            if (max < pointBottomRight.y) {
                max = pointBottomRight.y
            }
            return max - minY
        }
    val topEdgeLength: Float
        get() = AppUtils.getDistanceTwoPoint(this.pointTopLeft, this.pointTopRight)
    val leftEdgeLength: Float
        get() = AppUtils.getDistanceTwoPoint(this.pointTopLeft, this.pointBottomLeft)
    /**
     * Midpoint of the top-left to bottom-right diagonal only; for example, (0,0) and (10,20) give
     * (5,10). For a shape that is not a parallelogram, this can differ from the bounding box
     * centre.
     */
    val center: PointF
        get() = PointF(
            (pointTopLeft.x + pointBottomRight.x) / 2.0f,
            (pointTopLeft.y + pointBottomRight.y) / 2.0f
        )

    /**
     * The write order top-left, top-right, bottom-left, bottom-right must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(pointTopLeft, flags)
        out.writeParcelable(pointTopRight, flags)
        out.writeParcelable(pointBottomLeft, flags)
        out.writeParcelable(pointBottomRight, flags)
    }

    class QuadPointsCreator : Parcelable.Creator<QuadPoints> {
        /**
         * Each read uses QuadPoints' class loader, and the !! throws a NullPointerException if a
         * point comes back null.
         */
        override fun createFromParcel(source: Parcel): QuadPoints {
            return QuadPoints(
                source.readParcelable(QuadPoints::class.java.classLoader)!!,
                source.readParcelable(QuadPoints::class.java.classLoader)!!,
                source.readParcelable(QuadPoints::class.java.classLoader)!!,
                source.readParcelable(QuadPoints::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<QuadPoints?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuadPoints> = QuadPointsCreator()
    }
}
