/*
 * Holds a sticker's center, coordinate data and image URL as plain strings, unlike
 * DataStickerCoordinatesItem, whose data is an already parsed CoordinateReal.
 */
package com.valdaza.minebex.module.dataprovider.network.model.frameitem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataStickerCoordinatesItemRaw(
    @SerializedName("center")
    val center: String?,
    @SerializedName("data")
    val data: String?,
    @SerializedName("image_url")
    val imageUrl: String?
) : Parcelable {
    /**
     * The order must match createFromParcel: center, data, then imageUrl. writeString accepts
     * null, so null fields come back as null.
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
