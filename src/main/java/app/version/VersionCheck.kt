/*
 * Holds one true/false flag per content section, read from JSON by Gson. Every flag defaults to
 * false. The JSON key "user" fills the field named version.
 */
package app.version

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and absent
 * keys keep false.
 */
data class VersionCheck(
    @SerializedName("background")
    var background: Boolean = false,
    @SerializedName("backgroundcategory")
    var backgroundcategory: Boolean = false,
    @SerializedName("font")
    var font: Boolean = false,
    @SerializedName("photo")
    var photo: Boolean = false,
    @SerializedName("photocategory")
    var photocategory: Boolean = false,
    @SerializedName("photosticker")
    var photosticker: Boolean = false,
    @SerializedName("photostickercategory")
    var photostickercategory: Boolean = false,
    @SerializedName("sticker")
    var sticker: Boolean = false,
    @SerializedName("stickercategory")
    var stickercategory: Boolean = false,
    @SerializedName("stickertext")
    var stickertext: Boolean = false,
    @SerializedName("stickertextcategory")
    var stickertextcategory: Boolean = false,
    @SerializedName("user")
    var version: Boolean = false
) {
    /**
     * Only backgroundcategory changes; every other flag keeps its current value.
     */
    fun enableBackgroundCategory() {
        backgroundcategory = true
    }
}
