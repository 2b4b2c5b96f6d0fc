/*
 * Gson maps a font list response: a count, next and previous kept untyped as Any?, and results as
 * FontItemResponse entries, all nullable.
 */
package com.valdaza.minebex.module.dataprovider.network.model.font

import com.google.gson.annotations.SerializedName

data class FontResponse(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("next")
    val next: Any?,
    @SerializedName("previous")
    val previous: Any?,
    @SerializedName("results")
    val fontItemResponses: List<FontItemResponse>?
)
