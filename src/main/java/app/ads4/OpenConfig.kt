/*
 * Gson-mapped data class for one ad entry: ad id, network, integer priority and ad type.
 */
package app.ads4

import com.google.gson.annotations.SerializedName

data class OpenConfig(
    @SerializedName("adid")
    val adId: String,
    @SerializedName("adnetwork")
    val adNetwork: String,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("ad_type")
    val adType: String,
)
