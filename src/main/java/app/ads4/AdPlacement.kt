/*
 * Holds one ad placement that Gson reads from the JSON keys adid, placement_id and adnetwork. The
 * id, unitName and network properties return those same three values.
 */
package app.ads4

import com.google.gson.annotations.SerializedName

class AdPlacement(
    @SerializedName("adid")
    val adId: String,
    @SerializedName("placement_id")
    val placementId: String,
    @SerializedName("adnetwork")
    val adNetwork: String,
) {
    val id: String get() = adId
    val unitName: String get() = placementId
    val network: String get() = adNetwork
}
