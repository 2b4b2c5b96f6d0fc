/*
 * Wraps one page of frame items as parsed from JSON: a total count, next and previous page fields,
 * and the results list.
 */
package com.valdaza.minebex.module.dataprovider.network.model.frameitem

import com.google.gson.annotations.SerializedName

data class FrameItemsResponse(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("next")
    var next: String?,
    @SerializedName("previous")
    var previous: Any?,
    @SerializedName("results")
    var results: List<FrameItemResponse>?
)
