/*
 * Registers the open-resume ad unit with the application's loader chain when ad initialization
 * completes, then runs the given callback. The unit comes from the first banner item whose
 * placement is OPEN_RESUME. Its config's string form is the key in both maps of the chain. An
 * existing entry is reused, and a new one is created only on the first call.
 */
package app.splash

import ads.interstitial.AdsSettings
import app.ads5.AdLoaderChain
import app.ads5.FallbackAdLoader
import app.adconfig.AdConfigManager
import app.admob.OpenAdManager
import app.ads4.OpenConfig
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.valdaza.minebex.MyApplication

class OpenAdInitializer(private val callback: () -> Unit) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        val adItem = AdConfigManager.getBannerAdItems()
            .firstOrNull { it.placementId == "OPEN_RESUME" }
        // With no matching item nothing is registered, but the callback at the end still runs.
        if (adItem != null) {
            // Register the open-resume ad unit and load it when open ads are enabled
            val applicationManager = MyApplication.instance
            val openConfig = OpenConfig(adItem.adId, "admob", 1, "admob")
            val adLoaderChain = applicationManager.mOpenApplicationManager
            // The map stores the config string against itself.
            adLoaderChain.names[openConfig.toString()] = openConfig.toString()

            val entries = adLoaderChain.entries
            var chainEntry = entries[openConfig.toString()]

            // Only a missing entry is replaced, so later calls keep the first loader and update
            // its fields below.
            if (chainEntry == null) {
                chainEntry = if (openConfig.adNetwork == "admob") {
                    AdLoaderChain.ChainEntry(openConfig, OpenAdManager())
                } else {
                    AdLoaderChain.ChainEntry(openConfig, FallbackAdLoader())
                }
                entries[openConfig.toString()] = chainEntry
            }

            val idAds = openConfig.adId
            val openAdManager = chainEntry.loader
            // These fields are set on every call, even when open ads are disabled and setup is
            // skipped.
            openAdManager.isConfigured = true
            openAdManager.idAds = idAds

            // Only setup depends on the open-ads setting.
            if (AdsSettings.openAdsEnabled) {
                openAdManager.setup(applicationManager)
            }
        }
        // Runs last, after any registration, whether or not a unit was found.
        callback()
    }
}
