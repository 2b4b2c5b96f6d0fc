/*
 * Describes one description item: its source file references, an optional background color, and
 * the spacing and color settings in DescriptionExtendInfo. The item is written to a Parcel by
 * hand, so writeToParcel and CREATOR.createFromParcel must walk the fields in the same order. That
 * order is the item's strings, a flagged background color, the nested DescriptionExtendInfo block,
 * then the selected flag. The nested block is written inline by its own writeToParcel and read
 * back by its CREATOR, so no class name is stored before it.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DescriptionModel(
    override val id: String = "",
    val type: DescriptionType = DescriptionType.NORMAL,
    val fileUri: String = "",
    val filePath: String = "",
    val contentOriginString: String = "",
    val backgroundColor: Int? = null,
    val descriptionExtendInfo: DescriptionExtendInfo = DescriptionExtendInfo(),
    override var selected: Boolean = false
) : BaseItemModel(selected, id) {
    /**
     * Crosses the parcel as the constant's name and is rebuilt with valueOf, so a name that
     * matches no constant makes createFromParcel throw IllegalArgumentException.
     */
    enum class DescriptionType {
        NONE, NORMAL
    }

    data class DescriptionExtendInfo(
        @SerializedName("name") private var id: String = "",
        @SerializedName("space_percent_top") override var spacePercentTop: Float = 0f,
        @SerializedName("space_percent_bottom") override var spacePercentBottom: Float = 0f,
        @SerializedName("space_percent_right") override var spacePercentRight: Float = 0f,
        @SerializedName("space_percent_left") override var spacePercentLeft: Float = 0f,
        @SerializedName("color_origin") var colors: ArrayList<String>? = null,
        @SerializedName("color_origin_gradient") var color_origin_gradient: ArrayList<String>? = null,
        @SerializedName("enable_color_gradient") var enableGradient: Boolean = false
    ) : SpacePercentInfo(
        id = id,
        spacePercentTop = spacePercentTop,
        spacePercentBottom = spacePercentBottom,
        spacePercentRight = spacePercentRight,
        spacePercentLeft = spacePercentLeft
    ), Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeFloat(spacePercentTop)
            out.writeFloat(spacePercentBottom)
            out.writeFloat(spacePercentRight)
            out.writeFloat(spacePercentLeft)
            // A null list is written as a length of -1, which createStringArrayList turns back
            // into null.
            out.writeStringList(colors)
            out.writeStringList(color_origin_gradient)
            out.writeInt(if (enableGradient) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<DescriptionExtendInfo> {
            override fun createFromParcel(parcel: Parcel): DescriptionExtendInfo {
                return DescriptionExtendInfo(
                    id = parcel.readString()!!,
                    spacePercentTop = parcel.readFloat(),
                    spacePercentBottom = parcel.readFloat(),
                    spacePercentRight = parcel.readFloat(),
                    spacePercentLeft = parcel.readFloat(),
                    colors = parcel.createStringArrayList(),
                    color_origin_gradient = parcel.createStringArrayList(),
                    enableGradient = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DescriptionExtendInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type.name)
        out.writeString(fileUri)
        out.writeString(filePath)
        out.writeString(contentOriginString)
        // A presence flag precedes the optional color value
        val color = backgroundColor
        // Example: a color of 255 writes 1 and then 255, while null writes only 0, so the reader
        // checks the flag before taking a second int.
        if (color == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(color)
        }
        descriptionExtendInfo.writeToParcel(out, flags)
        out.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DescriptionModel> {
        override fun createFromParcel(parcel: Parcel): DescriptionModel {
            // Every non-null string field is read with !!, so a parcel carrying null in any of
            // them throws NullPointerException here.
            return DescriptionModel(
                id = parcel.readString()!!,
                type = DescriptionType.valueOf(parcel.readString()!!),
                fileUri = parcel.readString()!!,
                filePath = parcel.readString()!!,
                contentOriginString = parcel.readString()!!,
                backgroundColor = if (parcel.readInt() != 0) parcel.readInt() else null,
                descriptionExtendInfo = DescriptionExtendInfo.CREATOR.createFromParcel(parcel),
                selected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DescriptionModel?> {
            return arrayOfNulls(size)
        }
    }
}
