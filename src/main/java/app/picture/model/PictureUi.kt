/*
 * Describes one picture choice and carries it in two formats. Gson maps the fields by their
 * serialized names, and the Parcelable code writes and reads them in a fixed order. isSelected,
 * setSelected and the local accessors are all backed by the one selected field. getPartImages
 * hands out the stored part list. loadPartImages builds a separate list from png files found on
 * disk for this picture's id and never touches the stored list.
 */
package app.picture.model

import android.os.Parcel
import android.os.Parcelable
import app.editor.model.StorageSource
import app.picture.ResourceType
import app.util3.AppUtils
import app.util3.StoragePaths
import background.BackgroundData
import com.google.gson.annotations.SerializedName
import java.io.File

data class PictureUi(
    @SerializedName("id")
    private var id: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String,

    @SerializedName("originImageUrl")
    var originImageUrl: String,

    @SerializedName("typeResource")
    var typeResource: StorageSource,

    @SerializedName("TypePicker")
    var typePicker: PickerType,

    @SerializedName("selected")
    @get:JvmName("getSelectedValue") @set:JvmName("setSelectedValue")
    var selected: Boolean = false,

    @SerializedName("typePicture")
    var typePicture: ResourceType,
    @SerializedName("isDownloading")
    var isDownloading: Boolean = false,
    @SerializedName("linkZip")
    var linkZip: String? = null,

    @SerializedName("listPartImage")
    private var listPartImages: ArrayList<PartImage> = ArrayList()
) : Parcelable, BackgroundData {
    /**
     * Public read-write view of the private id, which getId also returns and loadPartImages uses
     * to locate the storage folder.
     */
    var pictureId: String
        get() = id
        set(value) {
            id = value
        }

    fun clearOriginImageUrl() {
        originImageUrl = ""
    }


    /**
     * Returns the backing list itself, so callers that add or remove entries change this object
     * and what writeToParcel writes.
     */
    fun getPartImages(): ArrayList<PartImage> {
        return listPartImages
    }

    fun addPartImage(partImage: PartImage) {
        listPartImages.add(partImage)
    }

    override fun getId(): String {
        return id
    }

    /**
     * The constructor annotations rename the selected property's own JVM accessors to
     * getSelectedValue and setSelectedValue. That lets this getSelected and the setSelected
     * override exist without a signature clash.
     */
    fun getSelected(): Boolean {
        return selected
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun setSelected(select: Boolean) {
        selected = select
    }

    fun updateSelected(select: Boolean) {
        selected = select
    }

    // Collects the png parts stored for this picture, positioned by their file name prefix.
    fun loadPartImages(): ArrayList<PartImage> {
        val gson = AppUtils.getGson()
        // The folder is resolved from the current id, so changing pictureId before this call
        // changes which directory is scanned.
        val alarmDir = StoragePaths.getFrameStickerPath(getId())
        val parent = File(alarmDir)

        val extraImages = arrayListOf<PartImage>()
        // A missing path or a plain file yields an empty list. A null from listFiles, such as on
        // an I/O error, is treated the same way.
        if (parent.isDirectory) {
            val files: Array<File> = parent.listFiles() ?: arrayOf()
            for (file in files) {
                if (file.isFile) {
                    // The extension is lowercased, so files ending in .PNG are accepted as well as
                    // .png. Subdirectories are skipped, not searched.
                    val fileExt = file.extension.lowercase()
                    if (fileExt == "png") {
                        val fileName = file.name
                        // The first matching prefix wins: "POSITION_RIGHT_TOP_2.png" gets
                        // "POSITION_RIGHT_TOP". A png whose name starts with none of the eight
                        // prefixes is still added, with an empty position.
                        val position = when {
                            fileName.startsWith("POSITION_LEFT_TOP") -> {
                                "POSITION_LEFT_TOP"
                            }

                            fileName.startsWith("POSITION_RIGHT_TOP") -> {
                                "POSITION_RIGHT_TOP"
                            }

                            fileName.startsWith("POSITION_LEFT_BOTTOM") -> {
                                "POSITION_LEFT_BOTTOM"
                            }

                            fileName.startsWith("POSITION_RIGHT_BOTTOM") -> {
                                "POSITION_RIGHT_BOTTOM"
                            }

                            fileName.startsWith("POSITION_CENTER_TOP") -> {
                                "POSITION_CENTER_TOP"
                            }

                            fileName.startsWith("POSITION_CENTER_RIGHT") -> {
                                "POSITION_CENTER_RIGHT"
                            }

                            fileName.startsWith("POSITION_CENTER_BOTTOM") -> {
                                "POSITION_CENTER_BOTTOM"
                            }

                            fileName.startsWith("POSITION_CENTER_LEFT") -> {
                                "POSITION_CENTER_LEFT"
                            }

                            else -> {
                                ""
                            }
                        }
                        // Entries follow the order listFiles returns, which the JDK does not
                        // define. Each gets a 2000 by 2000 parent size whatever the file's real
                        // dimensions.
                        extraImages.add(
                            PartImage(
                                position = position,
                                imageUrl = file.absolutePath,
                                parentHeight = 2000,
                                parentWidth = 2000,
                            )
                        )
                    }
                }
            }
        }
        return extraImages
    }

    /**
     * This is a plain class, not a data class, so two PartImage objects are equal only when they
     * are the same instance. That also decides PictureUi equality through listPartImages.
     */
    class PartImage(
        @SerializedName("position")
        private val position: String,

        @SerializedName("imageUrl")
        private val imageUrl: String,

        @field:SerializedName("parentHeight")
        private val parentHeight: Int = 2000,

        @field:SerializedName("parentWidth")
        private val parentWidth: Int = 2000,
    ) : Parcelable {
        fun getPosition(): String {
            return position
        }

        fun getImageUrl(): String {
            return imageUrl
        }

        fun getParentHeight(): Int {
            return parentHeight
        }

        fun getParentWidth(): Int {
            return parentWidth
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.position)
            dest.writeString(this.imageUrl)
            dest.writeInt(this.parentHeight)
            dest.writeInt(this.parentWidth)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PartImage> =
                object : Parcelable.Creator<PartImage> {
                    // The reads consume exactly the four values writeToParcel writes, in the same
                    // order, leaving the parcel at the next record. The non-null assertions throw
                    // if either string was written as null.
                    override fun createFromParcel(source: Parcel): PartImage {
                        return PartImage(
                            position = source.readString()!!,
                            imageUrl = source.readString()!!,
                            parentHeight = source.readInt(),
                            parentWidth = source.readInt(),
                        )
                    }

                    override fun newArray(size: Int): Array<PartImage?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    enum class PickerType {
        NONE,
        ADD,
        NORMAL;
    }

    /**
     * No-argument constructor: empty strings, asset storage, ADD picker, not selected and FRAME
     * type. Downloading, linkZip and the part list take their declared defaults.
     */
    constructor() : this(
        "",
        "",
        "",
        "",
        StorageSource.ASSETS,
        PickerType.ADD,
        false,
        ResourceType.FRAME
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums are written by name and booleans as 0 or 1. The part images come last, as a count
     * followed by each part inline. Adding a field means inserting its write here and its read in
     * createFromParcel at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(thumbnailUrl)
        dest.writeString(originImageUrl)
        dest.writeString(typeResource.name)
        dest.writeString(typePicker.name)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(typePicture.name)
        dest.writeInt(if (this.isDownloading) 1 else 0)
        // linkZip is the only string here that may be null, and createFromParcel reads it without
        // an assertion.
        dest.writeString(linkZip)
        dest.writeInt(listPartImages.size)
        for (img in listPartImages) {
            img.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PictureUi> = object : Parcelable.Creator<PictureUi> {
            override fun createFromParcel(source: Parcel): PictureUi {
                val id = source.readString()!!
                val name = source.readString()!!
                val urlThumb = source.readString()!!
                val urlOrigin = source.readString()!!
                // valueOf throws IllegalArgumentException if the stored name matches no enum
                // constant, for example after a constant is renamed.
                val resource = StorageSource.valueOf(source.readString()!!)
                val picker = PickerType.valueOf(source.readString()!!)
                val selected = source.readInt() != 0
                val type = ResourceType.valueOf(source.readString()!!)
                val isDownloading = source.readInt() != 0
                val linkZip = source.readString()
                // A count of zero or less gives an empty range and so an empty part list.
                val imageSize = source.readInt()
                val listPartImage = arrayListOf<PartImage>()
                for (i in 0..<imageSize) {
                    listPartImage.add(
                        PartImage.CREATOR.createFromParcel(source)
                    )
                }
                return PictureUi(
                    id = id,
                    name = name,
                    thumbnailUrl = urlThumb,
                    originImageUrl = urlOrigin,
                    typeResource = resource,
                    typePicker = picker,
                    selected = selected,
                    typePicture = type,
                    isDownloading = isDownloading,
                    linkZip = linkZip,
                    listPartImages = listPartImage
                )
            }

            override fun newArray(size: Int): Array<PictureUi?> {
                return arrayOfNulls(size)
            }
        }
    }

}
