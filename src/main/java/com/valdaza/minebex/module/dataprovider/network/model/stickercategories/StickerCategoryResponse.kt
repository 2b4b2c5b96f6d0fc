/*
 * Gson fills one sticker category entry from JSON by the annotated keys. Every property is
 * nullable, so a key missing from the payload leaves its property null instead of failing.
 */
package com.valdaza.minebex.module.dataprovider.network.model.stickercategories

import com.google.gson.annotations.SerializedName

data class StickerCategoryResponse(
    @SerializedName("id")
    var id: String?,
    @SerializedName("logo_thumbnail_url")
    var logoThumbnailUrl: String?,
    @SerializedName("logo_url")
    var logoUrl: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("priority")
    var priority: Int?,
    @SerializedName("asset_folder")
    var assetFolder: String?,
    @SerializedName("zip_file_url")
    var linkZip: String?,
    @SerializedName("home_url")
    var homeUrl: String?,
    @SerializedName("total_items")
    var totalItems: Int?,
    @SerializedName("is_represent")
    var isRepresent: Boolean?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("level_vip")
    var level_vip: Int?
){
    /**
     * True only when level_vip equals exactly 1. A null level_vip, 0 or 2 all yield false, since
     * the getter checks plain equality with 1.
     */
    val isPro: Boolean
        get() = level_vip == 1
}
