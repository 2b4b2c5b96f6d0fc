/*
 * Carries a quad, a center point and a list of points, and writes them to a Parcel in a fixed
 * order: the quad, the center, the list size, then each point. createFromParcel reads them back in
 * that same order, so any change to one method must be mirrored in the other.
 */
package com.valdaza.minebex.module.dataprovider.network.model.frameitem

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import app.editor.model.QuadPoints

data class CoordinateReal constructor(
        var rectF: QuadPoints,
        var centerPointF: PointF,
        var listPoint: List<PointF>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        rectF.writeToParcel(dest, flags)
        dest.writeParcelable(centerPointF, flags)
        // The count tells the reader how many points follow; an empty list writes just 0 and reads
        // back as an empty list.
        dest.writeInt(listPoint.size)
        listPoint.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CoordinateReal> {

        override fun createFromParcel(parcel: Parcel): CoordinateReal {
            val rectF = QuadPoints.CREATOR.createFromParcel(parcel)
            val centerPointF = parcel.readParcelable<PointF>(CoordinateReal::class.java.classLoader)!!
            val listPointSize = parcel.readInt()
            val listPoint = ArrayList<PointF>(listPointSize)

            repeat(listPointSize) {
                listPoint.add(parcel.readParcelable(CoordinateReal::class.java.classLoader)!!)
            }
            return CoordinateReal(rectF, centerPointF, listPoint)
        }

        override fun newArray(size: Int): Array<CoordinateReal?> {
            return arrayOfNulls(size)
        }
    }
}
