package com.valdaza.minebex.module.dataprovider.network.model.presenttext.category

import com.google.gson.annotations.SerializedName as b_2

/**
 * Paging fields mirror PictureItemsResponse; results may be null rather than empty.
 */
data class PresentTextCategoryResponse(
    @b_2("count")
    var count: Int?,
    @b_2("next")
    var next: Any?,
    @b_2("previous")
    var previous: Any?,
    @b_2("results")
    var results: List<Result>?
) {
    /**
     * Every field may be null, priority included, so sorting must handle missing values.
     */
    data class Result(
        @b_2("id")
        var id: String?,
        @b_2("logo_thumbnail_url")
        var logoThumbnailUrl: String?,
        @b_2("logo_url")
        var logoUrl: String?,
        @b_2("name")
        var name: String?,
        @b_2("priority")
        var priority: Int?
    )
}
