package app.version

import com.google.gson.annotations.SerializedName as b_2

/**
 * Mirrors VersionCheck key for key; every entry is nullable but has no default, so each must be
 * passed explicitly.
 */
data class VersionData(
    @b_2("background")
    var background: Version?,
    @b_2("backgroundcategory")
    var backgroundcategory: Version?,
    @b_2("font")
    var font: Version?,
    @b_2("photo")
    var photo: Version?,
    @b_2("photocategory")
    var photocategory: Version?,
    @b_2("photosticker")
    var photosticker: Version?,
    @b_2("photostickercategory")
    var photostickercategory: Version?,
    @b_2("sticker")
    var sticker: Version?,
    @b_2("stickercategory")
    var stickercategory: Version?,
    @b_2("stickertext")
    var stickertext: Version?,
    @b_2("stickertextcategory")
    var stickertextcategory: Version?,
    @b_2("user")
    var version: Version?
)
