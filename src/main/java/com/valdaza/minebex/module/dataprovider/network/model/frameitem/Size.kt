/*
 * Carries an optional width and height, filled from JSON by Gson, and makes them Parcelable so
 * they can cross Android component boundaries; the nested Creator, published as CREATOR, rebuilds
 * them.
 */
package com.valdaza.minebex.module.dataprovider.network.model.frameitem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Size(
  @SerializedName("width")
  var width: Float?,
  @SerializedName("height")
  var height: Float?
): Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each nullable value is written as a presence flag followed by the value
    if (width == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(width!!)
    }
    if (height == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(height!!)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<Size> {
    override fun createFromParcel(parcel: Parcel): Size {
      // Reads mirror writeToParcel: a flag, then a float only when the flag is nonzero, width
      // before height, so a null width leaves height's flag next.
      return Size(
          if (parcel.readInt() == 0) null else parcel.readFloat(),
          if (parcel.readInt() == 0) null else parcel.readFloat()
      )
    }

    override fun newArray(size: Int): Array<Size?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Size> = Creator()
  }
}
