/*
 * Loads and shows one app-open ad at a time, for InterstitialAdManager. load() starts a request
 * only when ads are on, no request is in flight and no ad is held. show() plays the held ad; with
 * none held, it starts a load and reports failure at once.
 */
package openads

import ads.interstitial.AdsSettings
import android.app.Activity
import app.ads3.AdController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * App-open ad of the splash screen, run by InterstitialAdManager like its interstitial loaders:
 * isAdLoaded() turns true once a request has finished, isAdShowing() while an ad is held.
 */
class OpenAppAd(adId: String) : AdController(adId) {
    var appOpenAd: AppOpenAd? = null

    override fun isAdLoaded(): Boolean = isLoading

    override fun isAdShowing(): Boolean = appOpenAd != null

    override fun load(context: Activity, onLoaded: ((Boolean) -> Unit)?) {
        // isShown serves as the in-flight mark here, so a second call during a request returns
        // early.
        if (!AdsSettings.adsEnabled || isShown || appOpenAd != null) return
        isShown = true
        AppOpenAd.load(context, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                isShown = false
                // isLoading is set on either outcome, so isAdLoaded() reports that a request
                // finished, not that it brought an ad.
                isLoading = true
                onLoaded?.invoke(true)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                isShown = false
                isLoading = true
                onLoaded?.invoke(false)
            }
        })
    }

    override fun show(context: Activity, onShown: (Boolean) -> Unit, onDismiss: () -> Unit) {
        val ad = appOpenAd
        if (!AdsSettings.adsEnabled || ad == null) {
            load(context, null)
            onShown(false)
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            // Clearing the held ad lets the next load() request a fresh one; onDismiss runs after
            // onShown(true).
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                onShown(true)
                onDismiss()
            }

            // A failed show also clears the ad but never calls onDismiss, so callers must continue
            // from onShown(false).
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                onShown(false)
            }
        }
        ad.show(context)
    }
}
