package com.valdaza.minebex.module.dataprovider.network.model.picture.item

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable, so callers must check each one, including id and both URLs.
 */
data class PictureItem(
    @b_2("id")
    var id: String?,
    @b_2("image_thumbnail_url")
    var imageThumbnailUrl: String?,
    @b_2("image_url")
    var imageUrl: String?,
    @b_2("name")
    var name: String?,
    @b_2("number_frame")
    var numberFrame: Int?,
    @b_2("number_index")
    var numberIndex: Int?,
    @b_2("status")
    var status: Boolean?
)
