package com.valdaza.minebex.module.dataprovider.network.model.frameitem

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable strings, and center and data are kept unparsed here.
 */
data class DataCoordinate(
    @b_2("center")
    var center: String?,
    @b_2("data")
    var data: String?
)
