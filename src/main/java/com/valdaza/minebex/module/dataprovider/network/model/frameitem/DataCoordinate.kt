package com.valdaza.minebex.module.dataprovider.network.model.frameitem

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable strings, and center and data are kept unparsed here.
 */
data class DataCoordinate(
    @SerializedName("center")
    var center: String?,
    @SerializedName("data")
    var data: String?
)
