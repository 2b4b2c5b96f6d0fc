package app.adconfig

import com.google.gson.annotations.SerializedName

/** One ad unit of the remote ad_config, e.g. {"placement_id": "OPEN_RESUME", "adid": "..."}. */
class AdUnitAdmobItem(
    @SerializedName("placement_id")
    val placementId: String,
    @SerializedName("adid")
    val adId: String,
)

/** A native ad unit; type picks the layout it shows in. */
class AdUnitNativeAdmobItem(
    @SerializedName("placement_id")
    val placementId: String,
    @SerializedName("adid")
    val adId: String,
    @SerializedName("type")
    val type: Int?,
)

/** The interstitial units of one kind, tried in order: {"placement_id": ..., "adids": [...]}. */
class AdUnitInterAdmobItem(
    @SerializedName("placement_id")
    val placementId: String?,
    @SerializedName("adids")
    val adIds: List<String>?,
)
