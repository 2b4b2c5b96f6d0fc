/*
 * Gson fills this holder from one JSON listing of sticker categories. It carries a count, the next
 * and previous fields and a possibly null list of category entries.
 */
package com.valdaza.minebex.module.dataprovider.network.model.stickercategories

import com.google.gson.annotations.SerializedName

data class StickerCategoriesResponse(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("next")
    var next: String?,
    @SerializedName("previous")
    var previous: Any?,
    @SerializedName("results")
    var stickerCategoryResponses: List<StickerCategoryResponse?>?
)
