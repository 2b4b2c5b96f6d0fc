package app.version

import com.google.gson.annotations.SerializedName as b_2

/**
 * All flags default to false and stay mutable; the property version is tagged "user", not
 * "version", as in VersionData.
 */
data class VersionCheck(
    @b_2("background")
    var background: Boolean = false,
    @b_2("backgroundcategory")
    var backgroundcategory: Boolean = false,
    @b_2("font")
    var font: Boolean = false,
    @b_2("photo")
    var photo: Boolean = false,
    @b_2("photocategory")
    var photocategory: Boolean = false,
    @b_2("photosticker")
    var photosticker: Boolean = false,
    @b_2("photostickercategory")
    var photostickercategory: Boolean = false,
    @b_2("sticker")
    var sticker: Boolean = false,
    @b_2("stickercategory")
    var stickercategory: Boolean = false,
    @b_2("stickertext")
    var stickertext: Boolean = false,
    @b_2("stickertextcategory")
    var stickertextcategory: Boolean = false,
    @b_2("user")
    var version: Boolean = false
) {
    /**
     * Only backgroundcategory has a helper; other flags are set directly.
     */
    fun enableBackgroundCategory() {
        backgroundcategory = true
    }
}
