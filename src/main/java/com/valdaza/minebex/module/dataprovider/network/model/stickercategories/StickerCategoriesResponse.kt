package com.valdaza.minebex.module.dataprovider.network.model.stickercategories

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle any of them being null.
 */
data class StickerCategoriesResponse(
    @b_2("count")
    var count: Int?,
    @b_2("next")
    var next: String?,
    @b_2("previous")
    var previous: Any?,
    @b_2("results")
    var stickerCategoryResponses: List<StickerCategoryResponse?>?
)
