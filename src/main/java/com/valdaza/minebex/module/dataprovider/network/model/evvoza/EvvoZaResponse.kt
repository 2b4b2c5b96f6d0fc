/*
 * Gson model of one category entry, mapping each snake_case JSON key to a nullable property, so a
 * missing key leaves null.
 */
package com.valdaza.minebex.module.dataprovider.network.model.evvoza

import com.google.gson.annotations.SerializedName

data class EvvoZaResponse(
    @SerializedName("category_index")
    var categoryIndex: Int?,
    @SerializedName("logo_url")
    var categoryLogoUrl: String?,
    @SerializedName("logo_thumbnail_url")
    var thumbnailCategoryLogoUrl: String?,
    @SerializedName("name")
    var categoryName: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("total_items")
    var numberFrames: Int?
)
