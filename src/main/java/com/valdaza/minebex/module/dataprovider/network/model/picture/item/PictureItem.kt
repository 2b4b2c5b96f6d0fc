/*
 * Holds one picture entry that Gson reads from JSON, with @SerializedName mapping each snake_case
 * key to a camelCase property.
 */
package com.valdaza.minebex.module.dataprovider.network.model.picture.item

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable and mutable, so callers must check for null before use.
 */
data class PictureItem(
    @SerializedName("id")
    var id: String?,
    @SerializedName("image_thumbnail_url")
    var imageThumbnailUrl: String?,
    @SerializedName("image_url")
    var imageUrl: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("number_frame")
    var numberFrame: Int?,
    @SerializedName("number_index")
    var numberIndex: Int?,
    @SerializedName("status")
    var status: Boolean?
)
