/*
 * Holds an id and four edge spacing percentages. It writes them to a Parcel as the id followed by
 * top, bottom, right and left, and createFromParcel reads them back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

open class SpacePercentInfo constructor(
    private val id: String = "",
    open val spacePercentTop: Float = 0.0f,
    open val spacePercentBottom: Float = 0.0f,
    open val spacePercentRight: Float = 0.0f,
    open val spacePercentLeft: Float = 0.0f,
) : Parcelable {
    /**
     * The percentages are open, so a subclass that overrides them has its own values written here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeFloat(spacePercentTop)
        out.writeFloat(spacePercentBottom)
        out.writeFloat(spacePercentRight)
        out.writeFloat(spacePercentLeft)
    }

    /**
     * Final, so subclasses such as DescriptionExtendInfo keep returning 0, meaning no file
     * descriptors.
     */
    final override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpacePercentInfo> {
        override fun createFromParcel(parcel: Parcel): SpacePercentInfo {
            return SpacePercentInfo(
                id = parcel.readString()!!,
                spacePercentTop = parcel.readFloat(),
                spacePercentBottom = parcel.readFloat(),
                spacePercentRight = parcel.readFloat(),
                spacePercentLeft = parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<SpacePercentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
