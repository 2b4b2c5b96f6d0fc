/*
 * Describes a frame for display and carries it across Android Parcels. resolveCategoryId prefers
 * the extension info's category over its own, and needsDownload uses that category with the origin
 * image URL to find the local file. writeToParcel and FrameItemCreator must handle the fields in
 * the same order: each nullable value is preceded by a 0/1 presence int, and each list by its
 * size. ADS_ITEM is a fixed placeholder whose string fields all read "ADS".
 */
package app.frame4

import android.os.Parcel
import android.os.Parcelable
import app.editor.model.StorageSource
import app.util3.StoragePaths2
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.CoordinateReal
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.DataStickerCoordinatesItem
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameExtensionInfo
import java.io.File

data class FrameItem(
    val id: String,
    val name: String,
    val numberFrame: Int,
    val thumbnailUrl: String,
    val originImageUrl: String,
    val categoryId: String,
    val description: String,
    val itemPositions: List<CoordinateReal>?,
    val typeResource: StorageSource,
    val frameExtensionInfo: FrameExtensionInfo?,
    val isSelected: Boolean = false,
    val downloadProgress: Int = 0,
    var thumbSuccess : String? = null,
    var isDownloading : Boolean? = null,
    var isReload : Boolean? = null,
    val isPro : Boolean,
    val dataStickerCoordinates: List<DataStickerCoordinatesItem>?
) : Parcelable {
    /**
     * Falls back to categoryId when frameExtensionInfo is null or has no categoryId of its own.
     */
    fun resolveCategoryId(): String {
        if (frameExtensionInfo != null) {
            val extensionCategoryId = frameExtensionInfo.categoryId
            if (extensionCategoryId != null) {
                return extensionCategoryId
            }
        }
        return categoryId
    }

    /**
     * Asset items never need a download. For other items the result is true only when the local
     * file is missing, the item is pro and the user is not premium. A missing free item, or a pro
     * item for a premium user, returns false.
     */
    fun needsDownload(): Boolean {
        if (typeResource != StorageSource.ASSETS) {
            val pathFile = StoragePaths2.resolveCategoryImagePath(this.resolveCategoryId(), this.originImageUrl)
            return (!File(pathFile).exists() && this.isPro && !PremiumSettings.isPremium())
        }
        return false
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The output is labelled FrameItemUI rather than FrameItem.
     */
    override fun toString(): String {
        return "FrameItemUI(id=" + id + ", name=" + name + ", numberFrame=" + numberFrame +
                ", thumbnailUrl=" + thumbnailUrl + ", originImageUrl=" + originImageUrl +
                ", categoryId=" + categoryId + ", description=" + description +
                ", itemPositions=" + itemPositions +
                ", typeResource=" + typeResource + ", frameExtensionInfo=" + frameExtensionInfo +
                ", isSelected=" + isSelected + ", downloadProgress=" + downloadProgress +
                ", thumbSuccess=" + thumbSuccess + ", isDownloading=" + isDownloading +
                ", isReload=" + isReload + ", isPro=" + isPro +
                ", dataStickerCoordinates=" + dataStickerCoordinates + ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(numberFrame)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(originImageUrl)
        parcel.writeString(categoryId)
        parcel.writeString(description)
        // A 0 marks null. Otherwise a 1 is followed by the count and then each coordinate, the
        // same shape createFromParcel reads back.
        if (itemPositions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemPositions.size)
            for (coordinate in itemPositions) {
                coordinate.writeToParcel(parcel, flags)
            }
        }
        // The enum is stored by name so valueOf can rebuild it; renaming a StorageSource constant
        // makes older parcels fail to read.
        parcel.writeString(typeResource.name)
        if (frameExtensionInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            frameExtensionInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(downloadProgress)
        parcel.writeString(thumbSuccess)
        // A nullable Boolean takes up to two ints, a presence flag and then the value. For
        // example, false writes 1 then 0, and null writes only 0.
        if (isDownloading == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDownloading!!) 1 else 0)
        }
        if (isReload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isReload!!) 1 else 0)
        }
        parcel.writeInt(if (isPro) 1 else 0)
        if (dataStickerCoordinates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dataStickerCoordinates.size)
            for (coordinateItem in dataStickerCoordinates) {
                coordinateItem.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; one mismatch shifts every
     * later read onto the wrong data.
     */
    class FrameItemCreator : Parcelable.Creator<FrameItem> {
        override fun createFromParcel(parcel: Parcel): FrameItem {
            // These strings are asserted non-null with !!, so a parcel holding null in any of
            // these slots throws NullPointerException.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val numberFrame = parcel.readInt()
            val thumbnailUrl = parcel.readString()!!
            val originImageUrl = parcel.readString()!!
            val categoryId = parcel.readString()!!
            val description = parcel.readString()!!

            // Read ItemPositions
            val itemPositions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val positions = ArrayList<CoordinateReal>(size)
                repeat(size) {
                    positions.add(CoordinateReal.CREATOR.createFromParcel(parcel))
                }
                positions
            }

            // valueOf throws IllegalArgumentException for a name that is not a StorageSource
            // constant.
            val typeResource = StorageSource.valueOf(parcel.readString()!!)
            val frameExtensionInfo = if (parcel.readInt() == 0) {
                null
            } else {
                FrameExtensionInfo.CREATOR.createFromParcel(parcel)
            }
            // Any nonzero int reads as true, which mirrors the 1/0 written for isSelected.
            val isSelected = parcel.readInt() != 0
            val downloadProgress = parcel.readInt()
            // thumbSuccess stays nullable, since writeString accepts null and readString returns
            // it.
            val thumbSuccess = parcel.readString()

            // Read isDownloading
            val isDownloading = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            // Read isReload
            val isReload = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val isPro = parcel.readInt() != 0

            // Read dataStickerCoordinates
            val dataStickerCoordinates = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val coordinates = ArrayList<DataStickerCoordinatesItem>(size)
                repeat(size) {
                    coordinates.add(DataStickerCoordinatesItem.CREATOR.createFromParcel(parcel))
                }
                coordinates
            }
            return FrameItem(
                id = id,
                name = name,
                numberFrame = numberFrame,
                thumbnailUrl = thumbnailUrl,
                originImageUrl = originImageUrl,
                categoryId = categoryId,
                description = description,
                itemPositions = itemPositions,
                typeResource = typeResource,
                frameExtensionInfo = frameExtensionInfo,
                isSelected = isSelected,
                downloadProgress = downloadProgress,
                thumbSuccess = thumbSuccess,
                isDownloading = isDownloading,
                isReload = isReload,
                isPro = isPro,
                dataStickerCoordinates = dataStickerCoordinates
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<FrameItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Because FrameItem is a data class, this placeholder compares equal to any item built
         * with the same values.
         */
        val ADS_ITEM = FrameItem(
            id = "ADS",
            name = "ADS",
            numberFrame = 1,
            thumbnailUrl = "ADS",
            originImageUrl = "ADS",
            categoryId = "ADS",
            description = "ADS",
            typeResource = StorageSource.INTERNET,
            itemPositions = null,
            frameExtensionInfo = null,
            isPro = false,
            dataStickerCoordinates = null
        )

        @JvmField
        val CREATOR: Parcelable.Creator<FrameItem> = FrameItemCreator()
    }
}
