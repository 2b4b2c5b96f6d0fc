/*
 * Holds one paged response of present-text categories that Gson reads from JSON, with each
 * category kept in the nested Result type.
 */
package com.valdaza.minebex.module.dataprovider.network.model.presenttext.category

import com.google.gson.annotations.SerializedName

/**
 * The paging fields match PictureItemsResponse, with untyped next and previous.
 */
data class PresentTextCategoryResponse(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("next")
    var next: Any?,
    @SerializedName("previous")
    var previous: Any?,
    @SerializedName("results")
    var results: List<Result>?
) {
    /**
     * One category, holding a name, logo URLs and an integer priority, all nullable.
     */
    data class Result(
        @SerializedName("id")
        var id: String?,
        @SerializedName("logo_thumbnail_url")
        var logoThumbnailUrl: String?,
        @SerializedName("logo_url")
        var logoUrl: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("priority")
        var priority: Int?
    )
}
