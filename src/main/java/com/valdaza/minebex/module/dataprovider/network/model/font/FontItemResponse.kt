/*
 * Gson maps one font's JSON object onto these fields through the snake_case SerializedName keys;
 * description and imageUrl may be null.
 */
package com.valdaza.minebex.module.dataprovider.network.model.font

import com.google.gson.annotations.SerializedName

data class FontItemResponse(
    @SerializedName("description")
    val description: String?,
    @SerializedName("font_url")
    val fontUrl: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("name")
    val name: String
)
