/*
 * Holds either one color string or a list of gradient strings, and carries it between Android
 * components inside a Parcel.
 */
package app.gradient

import android.os.Parcel
import android.os.Parcelable

data class ColorGradient(var color: String? = null, var gradients: MutableList<String>? = null) : Parcelable {
    constructor(color: String) : this(color, null)

    constructor(gradients: MutableList<String>) : this(null, gradients)

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeStringList(gradients)
    }

     companion object CREATOR : Parcelable.Creator<ColorGradient> {
        /**
         * Reads the fields in the same order writeToParcel writes them, color first and then the
         * list, so the two methods must change together.
         */
        override fun createFromParcel(parcel: Parcel): ColorGradient = ColorGradient(
            parcel.readString(),
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<ColorGradient?> = arrayOfNulls(size)
    }
}
