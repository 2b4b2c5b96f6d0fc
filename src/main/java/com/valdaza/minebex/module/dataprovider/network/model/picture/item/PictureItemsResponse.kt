package com.valdaza.minebex.module.dataprovider.network.model.picture.item

import com.google.gson.annotations.SerializedName as b_2

/**
 * next and previous are typed Any?, and pictureItems may be null rather than empty.
 */
data class PictureItemsResponse(
    @b_2("count")
    var count: Int?,
    @b_2("next")
    var next: Any?,
    @b_2("previous")
    var previous: Any?,
    @b_2("results")
    var pictureItems: List<PictureItem>?
)
