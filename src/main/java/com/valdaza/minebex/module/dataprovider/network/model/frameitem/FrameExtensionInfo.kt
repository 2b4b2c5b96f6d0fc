/*
 * Holds a frame's extension data, which Gson fills from snake_case JSON keys, and lets it travel
 * in an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the
 * same order: size, isBackground, the three strings, then newFrame. Android rebuilds instances
 * through CREATOR.
 */
package com.valdaza.minebex.module.dataprovider.network.model.frameitem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FrameExtensionInfo(
    var size: Size?,
    @SerializedName("is_background")
    var isBackground: Boolean?,
    @SerializedName("thumb_image_url")
    var thumbImageUrl: String?,
    @SerializedName("image_url")
    var imageUrl: String?,
    @SerializedName("category_id")
    var categoryId: String?,
    @SerializedName("new_frame")
    var newFrame: Boolean?
) : Parcelable {
    // Nullable values are preceded by an int flag: 0 for null, 1 for present.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Size.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    /**
     * This order must match the Parcel constructor. For example, a null size and isBackground
     * false write 0, then 1, 0, so the reader skips Size, sees flag 1 and reads 0 as false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val size = this.size
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Size's fields follow the flag directly with no length prefix, so Size's own write
            // and Size.CREATOR must consume exactly the same data.
            size.writeToParcel(parcel, flags)
        }
        val isBackground = this.isBackground
        if (isBackground == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBackground) 1 else 0)
        }
        // Strings carry no flag because writeString records null itself and readString returns it.
        parcel.writeString(thumbImageUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(categoryId)
        val newFrame = this.newFrame
        if (newFrame == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (newFrame) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FrameExtensionInfo> {
        override fun createFromParcel(parcel: Parcel): FrameExtensionInfo {
            return FrameExtensionInfo(parcel)
        }

        override fun newArray(size: Int): Array<FrameExtensionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
