/*
 * Describes a sticker with its center, parsed coordinates and image URL, and can be passed through
 * a Parcel.
 */
package com.valdaza.minebex.module.dataprovider.network.model.frameitem

import android.os.Parcel
import android.os.Parcelable
import app.util3.StoragePaths2
import com.google.gson.annotations.SerializedName
import java.io.File

data class DataStickerCoordinatesItem(
    @SerializedName("center")
    val center: String?,
    @SerializedName("data")
    val data: CoordinateReal?,
    @SerializedName("image_url")
    val imageUrl: String?
) : Parcelable {
    /**
     * True only when center is non-blank, data is non-null and the file at
     * StoragePaths2.getStickerPath(imageUrl) exists, so each read touches the file system.
     */
    val isValid: Boolean
        get() = !center.isNullOrBlank() &&
                (data != null) &&
                (imageUrl != null && File(StoragePaths2.getStickerPath(imageUrl)).exists())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(center)
        // A 0 or 1 flag marks whether coordinate data follows, because CoordinateReal has no null
        // form; createFromParcel reads this flag before deciding to parse.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataStickerCoordinatesItem> {
        override fun createFromParcel(parcel: Parcel): DataStickerCoordinatesItem {
            return DataStickerCoordinatesItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else CoordinateReal.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DataStickerCoordinatesItem?> {
            return arrayOfNulls(size)
        }
    }
}
