package com.valdaza.minebex.module.dataprovider.network.model.evvoza

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, including id and numberFrames, so check both before using them as keys
 * or counts.
 */
data class EvvoZaResponse(
    @b_2("category_index")
    var categoryIndex: Int?,
    @b_2("logo_url")
    var categoryLogoUrl: String?,
    @b_2("logo_thumbnail_url")
    var thumbnailCategoryLogoUrl: String?,
    @b_2("name")
    var categoryName: String?,
    @b_2("id")
    var id: String?,
    @b_2("total_items")
    var numberFrames: Int?
)
