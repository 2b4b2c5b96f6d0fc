/*
 * Groups one Version record per content section, under the same JSON keys as VersionCheck.
 */
package app.version

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so a key absent from the JSON leaves that section's Version null. As
 * in VersionCheck, the "user" key is stored in version.
 */
data class VersionData(
    @SerializedName("background")
    var background: Version?,
    @SerializedName("backgroundcategory")
    var backgroundcategory: Version?,
    @SerializedName("font")
    var font: Version?,
    @SerializedName("photo")
    var photo: Version?,
    @SerializedName("photocategory")
    var photocategory: Version?,
    @SerializedName("photosticker")
    var photosticker: Version?,
    @SerializedName("photostickercategory")
    var photostickercategory: Version?,
    @SerializedName("sticker")
    var sticker: Version?,
    @SerializedName("stickercategory")
    var stickercategory: Version?,
    @SerializedName("stickertext")
    var stickertext: Version?,
    @SerializedName("stickertextcategory")
    var stickertextcategory: Version?,
    @SerializedName("user")
    var version: Version?
)
