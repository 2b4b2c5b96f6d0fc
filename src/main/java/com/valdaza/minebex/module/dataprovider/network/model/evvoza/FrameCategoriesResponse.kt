/*
 * Gson model of one page of category entries: a count, next and previous page strings, and the
 * results list, all nullable.
 */
package com.valdaza.minebex.module.dataprovider.network.model.evvoza

import com.google.gson.annotations.SerializedName

data class FrameCategoriesResponse(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("next")
    var next: String?,
    @SerializedName("previous")
    var previous: String?,
    @SerializedName("results")
    var evvoZaResponses: ArrayList<EvvoZaResponse>?
)
