/*
 * Holds one paged response of pictures, in which Gson maps the results array to pictureItems.
 */
package com.valdaza.minebex.module.dataprovider.network.model.picture.item

import com.google.gson.annotations.SerializedName

/**
 * next and previous are typed Any?, so they have no fixed type.
 */
data class PictureItemsResponse(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("next")
    var next: Any?,
    @SerializedName("previous")
    var previous: Any?,
    @SerializedName("results")
    var pictureItems: List<PictureItem>?
)
