package com.valdaza.minebex.module.dataprovider.network.model.stickeritems

import com.google.gson.annotations.SerializedName

/**
 * One page of sticker items; every field is nullable, so callers must handle a missing list.
 */
data class StickerItemsResponse(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("next")
    var next: String?,
    @SerializedName("previous")
    var previous: Any?,
    @SerializedName("results")
    var stickerItemResponses: List<StickerItemResponse>?
)
