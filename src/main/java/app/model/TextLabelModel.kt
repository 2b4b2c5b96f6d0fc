/*
 * Describes a text label template whose fields Gson fills from JSON through the SerializedName
 * keys, and which is also passed between Android components as a Parcelable. The color accessors
 * split each color list into a multi-color case and a single-color case by its size. The nested
 * LabelSpaceInfo carries four spacing percentages and is parcelled inline inside the label's
 * parcel, behind a presence flag. writeToParcel and CREATOR.createFromParcel must agree field by
 * field on order and encoding, so any added field needs matching changes in both.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextLabelModel(
    @SerializedName("id_template")
    override val id: String = "",
    @SerializedName("type")
    val type: LabelType = LabelType.NORMAL,
    @SerializedName("imageUri")
    val imageUri: String = "",
    @SerializedName("imagePath")
    var imagePath: String = "",
    @SerializedName("thumbnail")
    val thumbnail: String = "",
    @SerializedName("spaceInfo")
    val spaceInfo: LabelSpaceInfo? = null,
    @SerializedName("fontName")
    val fontName: String = "",
    @SerializedName("fontPath")
    var fontPath: String = "",
    @SerializedName("linkZip")
    val linkZip: String = "",
    @SerializedName("categoryId")
    var categoryId: String = "",
    @SerializedName("textAlign")
    val textAlign: Alignment?,
    @SerializedName("defaultText")
    val defaultText: String?,
    @SerializedName("shadowColor")
    val shadowColor: String?,
    @SerializedName("colors")
    private val colors: List<String>?,
    @SerializedName("strokeColors")
    private val strokeColors: List<String>?,
    @SerializedName("selected_")
    override var selected : Boolean = false,
    @SerializedName("downloading")
    var isDownloading: Boolean = false
):BaseItemModel(selected, id), Parcelable {

    /** A bundled label image: its file name, asset Uri and path, spaces and text alignment. */
    constructor(labelId: String, labelPath: String, thumbnailPath: String, labelSpaceInfo: LabelSpaceInfo, alignment: Alignment) :
        this(id = labelId, imageUri = labelPath, imagePath = thumbnailPath, thumbnail = thumbnailPath, spaceInfo = labelSpaceInfo, textAlign = alignment,
            defaultText = null, shadowColor = null, colors = null, strokeColors = null)

    // Multi-color lists are only returned when they hold more than one entry
    fun getColors() = this.colors?.takeIf { this.colors.size > 1 }

    /**
     * Returns null for a null list or for one with fewer than two stroke colors.
     */
    fun getStrokeColors() = this.strokeColors?.takeIf { this.strokeColors.size > 1 }

    /**
     * Only a list of exactly one color yields a value; an empty or longer list gives null, so this
     * never overlaps getColors.
     */
    fun getSingleColor() = this.colors?.takeIf { this.colors.size == 1 }?.first()

    fun getSingleStrokeColor() = this.strokeColors?.takeIf { strokeColors.size == 1 }?.first()

    fun hasSpaceInfo(): Boolean {
        return spaceInfo != null
    }

    /**
     * True for one or more colors, unlike getColors, which needs at least two.
     */
    fun hasColors(): Boolean {
        return colors?.isNotEmpty() == true
    }

    fun useLabelCategory(){
        // Overwrites whatever category the label had with the fixed value LABEL.
        categoryId = "LABEL"
    }

    override fun describeContents(): Int {
       return 0
    }

    /**
     * Strings are written in constructor order; each nullable nested value gets a 0/1 flag first
     * so the reader knows whether to read it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type.name)
        out.writeString(imageUri)
        out.writeString(imagePath)
        out.writeString(thumbnail)
        // The nested info is written into the same parcel right after its flag.
        if(spaceInfo != null){
            out.writeInt(1)
            spaceInfo.writeToParcel(out, flags)
        }else{
            out.writeInt(0)
        }
        out.writeString(fontName)
        out.writeString(fontPath)
        out.writeString(linkZip)
        out.writeString(categoryId)
        if(textAlign != null){
            out.writeInt(1)
            // The enum is stored by name and read back with valueOf, which throws for a name that
            // is no longer declared.
            out.writeString(textAlign.name)
        }else{
            out.writeInt(0)
        }
        out.writeString(defaultText)
        out.writeString(shadowColor)
        // writeStringList accepts null and createStringArrayList reads it back as null, so no flag
        // is needed here.
        out.writeStringList(colors)
        out.writeStringList(strokeColors)
        // Booleans travel as ints; the reader treats any nonzero value as true.
        out.writeInt(if(selected) 1 else 0)
        out.writeInt(if(isDownloading) 1 else 0)
    }

    /**
     * Spacing percentages for the four sides of a label, with value equality over the name and all
     * four percentages.
     */
    class LabelSpaceInfo(
        @SerializedName("name")
        private val name: String = "",
        @SerializedName("space_percent_top")
        override val spacePercentTop: Float = 0f,
        @SerializedName("space_percent_bottom")
        override val spacePercentBottom: Float = 0f,
        @SerializedName("space_percent_right")
        override val spacePercentRight: Float = 0f,
        @SerializedName("space_percent_left")
        override val spacePercentLeft: Float = 0f,
    ):SpacePercentInfo(name, spacePercentTop, spacePercentBottom, spacePercentRight, spacePercentLeft), Parcelable {

        fun getName() = name
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LabelSpaceInfo) return false

            if (name != other.name) return false
            if (spacePercentTop.compareTo(other.spacePercentTop) != 0) return false
            if (spacePercentBottom.compareTo(other.spacePercentBottom) != 0) return false
            if (spacePercentRight.compareTo(other.spacePercentRight) != 0) return false
            if (spacePercentLeft.compareTo(other.spacePercentLeft) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same five fields that equals checks, with the usual multiply-by-31
            // step, so equal objects hash alike.
            var result = name.hashCode()
            result = 31 * result + spacePercentTop.hashCode()
            result = 31 * result + spacePercentBottom.hashCode()
            result = 31 * result + spacePercentRight.hashCode()
            result = 31 * result + spacePercentLeft.hashCode()
            return result
        }

        override fun toString(): String {
            return "LabelSpaceInfo(id=$name, spacePercentTop=$spacePercentTop, spacePercentBottom=$spacePercentBottom, spacePercentRight=$spacePercentRight, spacePercentLeft=$spacePercentLeft)"
        }

        /**
         * Written in the same order as the constructor parameters that createFromParcel fills
         * positionally.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.name)
            out.writeFloat(this.spacePercentTop)
            out.writeFloat(this.spacePercentBottom)
            out.writeFloat(this.spacePercentRight)
            out.writeFloat(this.spacePercentLeft)
        }

        companion object CREATOR : Parcelable.Creator<LabelSpaceInfo> {
            /**
             * Reads fields in writeToParcel's order; a null name throws NullPointerException from
             * the !! assertion.
             */
            override fun createFromParcel(parcel: Parcel): LabelSpaceInfo {
                return LabelSpaceInfo(
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<LabelSpaceInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Written to the parcel by name, so constants are matched by name on read.
     */
    enum class LabelType{
        NONE,
        NORMAL
    }

    companion object CREATOR : Parcelable.Creator<TextLabelModel> {
        override fun createFromParcel(parcel: Parcel): TextLabelModel {
            // Arguments are positional and follow the write order exactly; each !! read throws if
            // that slot holds null, and LabelType.valueOf or Alignment.valueOf throws
            // IllegalArgumentException for an undeclared name.
            return TextLabelModel(
                parcel.readString()!!,
                LabelType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() ==0 ) null else LabelSpaceInfo.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt() == 0) null else Alignment.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TextLabelModel?> {
            return arrayOfNulls(size)
        }
    }

}
