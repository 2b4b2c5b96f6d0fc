/*
 * Holds at most one prefetched app-open ad. setup fetches only with ads enabled, no fetch running,
 * no ad held and a non-empty idAds. load shows the held ad and reports through the listener, and
 * each outcome of load calls setup again.
 */
package app.admob

import ads.interstitial.AdsSettings
import android.app.Activity
import android.content.Context
import app.ads2.AdLoader
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The app-open ad shown when the app comes back to the foreground: setup fetches one ad ahead,
 * load shows it over the returning activity (and fetches the next), or reports that none was ready.
 */
class OpenAdManager : AdLoader() {
    private var appOpenAd: AppOpenAd? = null
    /**
     * True from the start of a fetch until either callback runs, so repeated setup calls start
     * only one request.
     */
    private var isFetching = false

    override fun setup(context: Context) {
        if (!AdsSettings.adsEnabled || isFetching || appOpenAd != null || idAds.isEmpty()) return
        isFetching = true
        AppOpenAd.load(context, idAds, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                isFetching = false
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // The ad stays null, so the next load call starts a new fetch.
                isFetching = false
            }
        })
    }

    override fun load(activity: Activity, listener: LoadListener) {
        val ad = appOpenAd
        if (!AdsSettings.adsEnabled || ad == null) {
            setup(activity.applicationContext)
            listener.onResult(false)
            return
        }
        // Cleared before showing, so the ad is shown once and the setup calls after it can fetch a
        // replacement.
        appOpenAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                AdsSettings.openAdActivity.value = false
                listener.onResult(true)
                setup(activity.applicationContext)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdsSettings.openAdActivity.value = false
                listener.onResult(false)
                setup(activity.applicationContext)
            }
        }
        // Raised before show and lowered in both callbacks, so it is true from show until
        // dismissal or failure.
        AdsSettings.openAdActivity.value = true
        ad.show(activity)
    }
}
