package app.adconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * The app's ad placements, read from the remote config key "ad_config" (an AdConfig as JSON). An
 * empty or broken value gives no placements, so no ad is requested.
 */
object AdConfigManager {
    val instance: AdConfigManager get() = this

    var nativeAdItems: List<AdUnitNativeAdmobItem> = emptyList()
        private set

    /** The app-open placements (OPEN_RESUME, ...). */
    @get:JvmName("bannerAdItemList")
    var bannerAdItems: List<AdUnitAdmobItem> = emptyList()
        private set

    private var interstitial: AdUnitInterAdmobItem? = null
    private var interstitialBack: AdUnitInterAdmobItem? = null

    fun getBannerAdItems(): List<AdUnitAdmobItem> = bannerAdItems

    /** (placement id, ad unit ids) of the interstitials shown on the way forward. */
    fun getInterstitialAdUnit(): Pair<String, List<String>> = unitsOf(interstitial)

    /** (placement id, ad unit ids) of the interstitials shown on the way back. */
    fun getInterstitialBackAdUnit(): Pair<String, List<String>> = unitsOf(interstitialBack)

    /** Applies the value in force now, then fetches; callback runs after the fetch. */
    fun load(callback: () -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        apply(remoteConfig.getString("ad_config"))
        RemoteConfigFetcher(remoteConfig).fetchConfig {
            apply(remoteConfig.getString("ad_config"))
            callback()
        }
    }

    private fun apply(json: String) {
        val config = try {
            Gson().fromJson(json, AdConfig::class.java)
        } catch (e: JsonParseException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
        nativeAdItems = config?.nativeAds.orEmpty()
        bannerAdItems = config?.openAds.orEmpty()
        interstitial = config?.interstitialWithoutVideo
        interstitialBack = config?.interstitialWithVideo
    }

    private fun unitsOf(item: AdUnitInterAdmobItem?): Pair<String, List<String>> =
        Pair(item?.placementId.orEmpty(), item?.adIds.orEmpty())
}
