package com.valdaza.minebex.module.dataprovider.network.model.evvoza

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must null-check results before iterating.
 */
data class FrameCategoriesResponse(
    @b_2("count")
    var count: Int?,
    @b_2("next")
    var next: String?,
    @b_2("previous")
    var previous: String?,
    @b_2("results")
    var evvoZaResponses: ArrayList<EvvoZaResponse>?
)
