package com.valdaza.minebex.module.dataprovider.network.model.frameitem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

/**
 * This has the same shape as DataStickerCoordinatesItem, but data stays an unparsed string.
 */
data class DataStickerCoordinatesItemRaw(
    @b_2("center")
    val center: String?,
    @b_2("data")
    val data: String?,
    @b_2("image_url")
    val imageUrl: String?
) : Parcelable {
    /**
     * The three strings are read back in this order, so both methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(center)
        parcel.writeString(data)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataStickerCoordinatesItemRaw> {
        override fun createFromParcel(parcel: Parcel): DataStickerCoordinatesItemRaw {
            return DataStickerCoordinatesItemRaw(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DataStickerCoordinatesItemRaw?> {
            return arrayOfNulls(size)
        }
    }
}
