/*
 * Holds one downloadable template entry (ids, thumbnails, zip URL and storage kind) and lets it
 * pass between Android components as a Parcelable. isDownloaded decides download status by
 * checking the directory that storageType selects. needsDownload adds the zip URL and isPro checks
 * on top of that. writeToParcel and the Parcel constructor share one fixed field order. Each
 * nullable field is preceded by a presence int, 0 for null and 1 for a value, so both sides must
 * change together.
 */
package app.collage.model

import android.os.Parcel
import android.os.Parcelable
import app.util3.StoragePaths
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import java.io.File

class MineBexTemplate(
        val id: String,
        val thumbnail: String,
        val homeThumbnail: String,
        val name: String,
        val number: Int,
        val zipUrl: String,
        val storageType: Int,
        var version: Int = 0,
        var loadingState: LoadingState? = null,
        val isPro: Boolean?,
        val vipLevel: Int?
) : Parcelable {
    fun isDownloaded(): Boolean {
        // storageType 1 maps to the background path and 2 to the sticker path. Any other value,
        // such as the 3 used by createDefault, gives an empty path.
        val path = when (storageType) {
            1 -> StoragePaths.getBackgroundPath(id)
            2 -> StoragePaths.getStickerPath(id)
            else -> ""
        }
        val file = File(path)
        // A directory counts as downloaded only if it has at least one entry. listFiles can return
        // null, and isNullOrEmpty treats that as not downloaded.
        if (file.exists() && file.isDirectory && !file.listFiles().isNullOrEmpty()) {
            return true
        }
        return false
    }

    /**
     * True only with a zip URL, no downloaded files, and isPro explicitly true; a null isPro
     * flag counts as false.
     */
    fun needsDownload(): Boolean {
        if (zipUrl.isNotEmpty()) {
            if (isDownloaded()) {
                return false
            } else {
                if (isPro == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reads must mirror writeToParcel exactly. Strings are non-null asserted, so a parcel holding
     * a null string throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            when (parcel.readInt()) {
                0 -> null
                else -> LoadingState.valueOf(parcel.readString()!!)
            },
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            when(parcel.readInt()){
                0 -> null
                else -> parcel.readInt()
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(thumbnail)
        parcel.writeString(homeThumbnail)
        parcel.writeString(name)
        parcel.writeInt(number)
        parcel.writeString(zipUrl)
        parcel.writeInt(storageType)
        parcel.writeInt(version)
        loadingState.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        isPro.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // For example, isPro true writes 1 then 1, false writes 1 then 0, and null writes
                // only 0.
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        vipLevel.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MineBexTemplate> {
            override fun createFromParcel(parcel: Parcel): MineBexTemplate {
                return MineBexTemplate(parcel)
            }

            override fun newArray(size: Int): Array<MineBexTemplate?> {
                return arrayOfNulls(size)
            }
        }

        fun createDefault(): MineBexTemplate {
            // The empty zipUrl makes needsDownload return false for this default.
            return MineBexTemplate("", "", "", "", 0, "", 3, isPro = false, vipLevel = 0)
        }
    }
}
