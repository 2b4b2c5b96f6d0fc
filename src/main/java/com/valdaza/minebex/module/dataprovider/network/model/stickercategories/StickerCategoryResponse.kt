package com.valdaza.minebex.module.dataprovider.network.model.stickercategories

import com.google.gson.annotations.SerializedName as b_2

data class StickerCategoryResponse(
    @b_2("id")
    var id: String?,
    @b_2("logo_thumbnail_url")
    var logoThumbnailUrl: String?,
    @b_2("logo_url")
    var logoUrl: String?,
    @b_2("name")
    var name: String?,
    @b_2("priority")
    var priority: Int?,
    @b_2("asset_folder")
    var assetFolder: String?,
    @b_2("zip_file_url")
    var linkZip: String?,
    @b_2("home_url")
    var homeUrl: String?,
    @b_2("total_items")
    var totalItems: Int?,
    @b_2("is_represent")
    var isRepresent: Boolean?,
    @b_2("description")
    var description: String?,
    @b_2("level_vip")
    var level_vip: Int?
){
    /**
     * True only when level_vip is exactly 1; a null level or any other value, even a higher one
     * such as 2, yields false.
     */
    val isPro: Boolean
        get() = level_vip == 1
}
