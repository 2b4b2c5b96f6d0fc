package com.valdaza.minebex.module.dataprovider.network.model.font

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle missing results.
 */
data class FontResponse(
    @b_2("count")
    val count: Int?,
    @b_2("next")
    val next: Any?,
    @b_2("previous")
    val previous: Any?,
    @b_2("results")
    val fontItemResponses: List<FontItemResponse>?
)
