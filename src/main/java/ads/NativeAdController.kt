/*
 * Requests a native ad into a screen's container; onSizeLoaded reports the space taken, with
 * height 0 when ads are off or loading fails.
 */
package ads

import ads.interstitial.AdsSettings
import android.content.Context
import android.util.Size
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.valdaza.minebex.module.adsmodule.adsview.NativeAdSmallView

/**
 * Native ad of an editor screen. onSizeLoaded gets the size the ad takes; with no ad the container
 * is hidden and the height is 0.
 */
class NativeAdController(val adUnitId: String) {
    /** False for premium users: nothing is requested. */
    var isAdConfigure: Boolean = true

    fun loadAd(context: Context, frameAds: ViewGroup, onSizeLoaded: (Size) -> Unit) {
        // Both this instance's switch and the app-wide one must be on; otherwise nothing is
        // requested.
        if (!isAdConfigure || !AdsSettings.adsEnabled) {
            frameAds.visibility = View.GONE
            onSizeLoaded(Size(frameAds.width, 0))
            return
        }
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad ->
                val adView = NativeAdSmallView(context, null)
                adView.setNativeAd(ad)
                // Any earlier ad view is removed, so a second load replaces the old ad rather than
                // stacking under it.
                frameAds.removeAllViews()
                frameAds.addView(adView)
                frameAds.visibility = View.VISIBLE
                // Posting waits for the container's next layout, so the reported height includes
                // the new ad view.
                frameAds.post { onSizeLoaded(Size(frameAds.width, frameAds.height)) }
            }
            .withAdListener(object : AdListener() {
                // On failure any earlier ad view stays inside, but the whole container is hidden.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    frameAds.visibility = View.GONE
                    onSizeLoaded(Size(frameAds.width, 0))
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
