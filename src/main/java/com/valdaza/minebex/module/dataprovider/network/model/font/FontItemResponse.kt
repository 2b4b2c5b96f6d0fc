package com.valdaza.minebex.module.dataprovider.network.model.font

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only description and imageUrl are nullable; fontUrl, id and name are not.
 */
data class FontItemResponse(
    @b_2("description")
    val description: String?,
    @b_2("font_url")
    val fontUrl: String,
    @b_2("id")
    val id: String,
    @b_2("image_url")
    val imageUrl: String?,
    @b_2("name")
    val name: String
)
