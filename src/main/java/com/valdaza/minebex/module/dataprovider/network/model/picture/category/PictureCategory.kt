/*
 * Gson model of one picture category with its image, zip and home URLs, ordering fields and flags,
 * every field nullable.
 */
package com.valdaza.minebex.module.dataprovider.network.model.picture.category

import com.google.gson.annotations.SerializedName

data class PictureCategory(
    @SerializedName("id")
    var id: String?,
    @SerializedName("logo_thumbnail_url")
    var logoThumbnailUrl: String?,
    @SerializedName("logo_url")
    var logoUrl: String?,
    @SerializedName("zip_file_url")
    var zipFileUrl: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("priority")
    var priority: Int?,
    @SerializedName("total_items")
    var totalItems: Int?,
    @SerializedName("type")
    var type: Int?,
    @SerializedName("home_url")
    var homeUrl: String?,
    @SerializedName("home_thumbnail_url")
    var homeThumbnailUrl: String?,
    @SerializedName("level_vip")
    var level_vip: Int?,
    @SerializedName("is_represent")
    var isRepresent: Boolean?
) {
    /**
     * Computed on each read with no backing field, so Gson neither reads nor writes it; true only
     * when level_vip is exactly 1, so null or 2 gives false.
     */
    val isPro: Boolean
        get() = level_vip == 1
}
