/*
 * Picks a text highlight color per character position and flattens itself into an Android Parcel
 * for passing between components. colorAt tries the direct list, then the grouped list, then
 * white. writeToParcel and createFromParcel must keep the same field order.
 */
package app.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

data class TextHighlightModel(
    var colors: List<Int>? = null,
    var colorGroup : List<Int>? = null,
    var colorGroupId: String? = null
):Parcelable{
    // Falls back to the color group (cycling every 5 positions) when no direct color exists
    fun colorAt(position : Int) : Int{
        // Example: with colors of size 2 and position 7, the direct lookup misses, the group index
        // is 7 % 5 = 2, giving colorGroup[2], or Color.WHITE if that entry is absent.
        return colors?.getOrNull(position) ?: colorGroup?.getOrNull(getColorGroupPosition(position))?:Color.WHITE
    }
    private fun getColorGroupPosition(position: Int) = position%5
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Local copies let the var properties smart-cast to non-null in the branches below.
        val colors = colors
        val colorGroup = colorGroup
        // Each list goes out as a flag (0 absent, 1 present), then its size, then its entries.
        if(colors == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(colors.size)
            colors.forEach { out.writeInt(it) }
        }
        if(colorGroup == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(colorGroup.size)
            colorGroup.forEach { out.writeInt(it) }
        }
        out.writeString(this.colorGroupId)
    }

    companion object CREATOR : Parcelable.Creator<TextHighlightModel> {
        override fun createFromParcel(parcel: Parcel): TextHighlightModel {
            // Any nonzero flag counts as present.
            return TextHighlightModel(when (parcel.readInt()){
                0 -> null
                else -> {
                    val colors = mutableListOf<Int>()
                    val length = parcel.readInt()
                    for (i in 0 until length){
                        colors.add(parcel.readInt())
                    }
                    colors
                }
            }, when (parcel.readInt()){
                0 -> null
                else -> {
                    val colorGroups = mutableListOf<Int>()
                    val length = parcel.readInt()
                    for (i in 0 until length){
                        colorGroups.add(parcel.readInt())
                    }
                    colorGroups
                }
            }, parcel.readString())
        }

        override fun newArray(size: Int): Array<TextHighlightModel?> {
            return arrayOfNulls(size)
        }
    }

}
