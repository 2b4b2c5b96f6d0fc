package core

import ads.interstitial.AdsSettings

/**
 * Ad settings set by the splash screen: the ad unit ids from the app's resources and whether ads
 * show at all (the same switch as AdsSettings.adsEnabled).
 */
object AdSettings {
    class AdIds {
        var adConfigs: String = ""
        var rewardId: String = ""
    }

    val adIds = AdIds()

    var showAds: Boolean
        get() = AdsSettings.adsEnabled
        set(value) {
            AdsSettings.adsEnabled = value
        }
}
