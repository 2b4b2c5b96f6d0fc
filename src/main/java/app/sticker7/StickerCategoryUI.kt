/*
 * Describes one sticker category for the panel, carries it through a Parcel field by field, and
 * checks whether its stickers can be shown. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order and format, so adding or moving a field means changing both.
 * isAvailable looks at the local sticker folder for the category id and falls back to linkZip.
 */
package app.sticker7

import android.os.Parcel
import android.os.Parcelable
import app.editor.model.StorageSource
import app.util3.StoragePaths
import java.io.File

data class StickerCategoryUI(
    val id: String,
    val name: String,
    val thumbnailUrl: String,
    var selected: Boolean = false,
    val typeResource: StorageSource,
    val typePicker: PickerType = PickerType.NORMAL,
    val linkZip: String,
    val homeUrl: String,
    val totalItems: Int,
    val isPro: Boolean,
    val description : String?,
    var timeDownloaded : Long = Long.MIN_VALUE,
    val vipLevel : Int?
) : Parcelable {

    enum class PickerType {
        NORMAL, PICKER
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(thumbnailUrl)
        // Booleans travel as 1 or 0 ints; the reader treats any nonzero value as true.
        out.writeInt(if (selected) 1 else 0)
        // Enums travel by name, so the reader's valueOf throws IllegalArgumentException if the
        // name no longer matches a constant.
        out.writeString(typeResource.name)
        out.writeString(typePicker.name)
        out.writeString(linkZip)
        out.writeString(homeUrl)
        out.writeInt(totalItems)
        out.writeInt(if (isPro) 1 else 0)
        // description may be null because writeString and readString carry null, unlike the fields
        // read back with !!, which must have been written non-null.
        out.writeString(description)
        out.writeLong(timeDownloaded)
        // A leading flag marks whether vipLevel is present
        if (vipLevel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(vipLevel)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StickerCategoryUI> {
            override fun createFromParcel(parcel: Parcel): StickerCategoryUI {
                return StickerCategoryUI(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    StorageSource.valueOf(parcel.readString()!!),
                    PickerType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<StickerCategoryUI?> {
                return arrayOfNulls(size)
            }


        }
    }

    fun isAvailable(): Boolean {
        val frameDir = StoragePaths.frameDir
        val file = File(StoragePaths.getStickerPath(id))
        val exist = file.exists()
        val files = if (exist && file.isDirectory) {
            file.listFiles()
        } else null
        // True when the category's folder exists and holds at least one entry; otherwise the
        // result is whether linkZip is empty, so a missing folder with a non-empty linkZip gives
        // false.
        return if (exist && file.isDirectory && !files.isNullOrEmpty()) {
            true
        } else {
            linkZip.isEmpty()
        }
    }
}
