/*
 * Carries picker options, meaning selection limits and several asset ids, between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same field order:
 * three ints, then six strings. Reordering either side would put values into the wrong fields.
 */
package app.imagepicker

import android.os.Parcel
import android.os.Parcelable

data class ExtraPickImageTransfer(
    val imageRecent: Int = 0,
    var maxImage: Int = -1,             // max photo can be selected
    var maxCollageMaterial: Int = -1,   // max photos can be selected for collage material
    val frameId: String = "",
    val collageId: String = "",
    val favoriteId: String = "",
    var stickerId: String = "",
    var textFontName: String = "",
    var backgroundId: String = ""
) : Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(imageRecent)
            writeInt(maxImage)
            writeInt(maxCollageMaterial)
            writeString(frameId)
            writeString(collageId)
            writeString(favoriteId)
            writeString(stickerId)
            writeString(textFontName)
            writeString(backgroundId)
        }
    }

    companion object CREATOR : Parcelable.Creator<ExtraPickImageTransfer> {
        /**
         * Each readString is asserted non-null. This holds for parcels written by writeToParcel,
         * since every string field is non-nullable, but a parcel holding a null string throws.
         */
        override fun createFromParcel(parcel: Parcel): ExtraPickImageTransfer =
            ExtraPickImageTransfer(
                imageRecent = parcel.readInt(),
                maxImage = parcel.readInt(),
                maxCollageMaterial = parcel.readInt(),
                frameId = parcel.readString()!!,
                collageId = parcel.readString()!!,
                favoriteId = parcel.readString()!!,
                stickerId = parcel.readString()!!,
                textFontName = parcel.readString()!!,
                backgroundId = parcel.readString()!!
            )

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<ExtraPickImageTransfer?> =
            arrayOfNulls(size)
    }
}
