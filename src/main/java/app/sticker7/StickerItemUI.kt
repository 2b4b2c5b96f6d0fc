/*
 * Holds one sticker of a category (its urls, the owning categoryId, the storage source and a
 * downloading flag) and carries it through a Parcel; writeToParcel and CREATOR handle the seven
 * fields in one fixed order that both must keep.
 */
package app.sticker7

import android.os.Parcel
import android.os.Parcelable
import app.editor.model.StorageSource

data class StickerItemUI(
    val id: String,
    val name: String,
    val imageThumbnailUrl: String,
    val imageUrl: String,
    val categoryId: String,
    val typeResource: StorageSource,
    val isDownloading: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(imageThumbnailUrl)
        out.writeString(imageUrl)
        out.writeString(categoryId)
        out.writeString(typeResource.name)
        // Written as 1 or 0; the reader maps any nonzero int back to true.
        out.writeInt(if (isDownloading) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StickerItemUI> {
            override fun createFromParcel(parcel: Parcel): StickerItemUI {
                // The five strings are read with !!, so each must have been written non-null, and
                // the storage source name must match a StorageSource constant or valueOf throws.
                return StickerItemUI(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    StorageSource.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<StickerItemUI?> {
                return arrayOfNulls(size)
            }

        }
    }
}
