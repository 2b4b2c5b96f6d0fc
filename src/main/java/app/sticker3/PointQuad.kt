/*
 * Holds four corner points and makes them Parcelable. writeToParcel writes the corners in a fixed
 * order, and PointQuadCreator reads them back in that same order, so the two must change together.
 */
package app.sticker3

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

class PointQuad(
    val pointTopLeft: PointF,
    val pointTopRight: PointF,
    val pointBottomLeft: PointF,
    val pointBottomRight: PointF
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is top-left, top-right, bottom-left, bottom-right, and createFromParcel relies on
     * it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(pointTopLeft, flags)
        out.writeParcelable(pointTopRight, flags)
        out.writeParcelable(pointBottomLeft, flags)
        out.writeParcelable(pointBottomRight, flags)
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Android looks up by reflection
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PointQuad> = PointQuadCreator()
    }

    class PointQuadCreator : Parcelable.Creator<PointQuad> {
        override fun createFromParcel(parcel: Parcel): PointQuad {
            // Each read takes the next point in write order, and !! throws if a null point was
            // written.
            return PointQuad(
                parcel.readParcelable(PointQuad::class.java.classLoader)!!,
                parcel.readParcelable(PointQuad::class.java.classLoader)!!,
                parcel.readParcelable(PointQuad::class.java.classLoader)!!,
                parcel.readParcelable(PointQuad::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PointQuad?> {
            return arrayOfNulls(size)
        }
    }
}
