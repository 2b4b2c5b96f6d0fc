package ads

import ads.interstitial.AdsSettings
import android.app.Activity
import android.content.Context
import android.util.Size
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Banner of a screen, loaded into the screen's ad container. The callback gets the size the banner
 * takes; with no banner (ads off, premium, or no fill) the container is hidden and the height is 0,
 * so the screen can lay itself out in every case.
 */
open class AdController(val adUnitId: String) {
    /** False for premium users: nothing is requested and the container stays hidden. */
    var enabled: Boolean = true
    var showAds: Boolean by this::enabled
    @set:JvmName("setIsEnabled")
    var isEnabled: Boolean by this::enabled
    var canShowAds: Boolean by this::enabled
    var isTestMode: Boolean by this::enabled
    /** The photo count of the collage screen, set by its image picker. */
    var passNumber: Int = 0

    private var container: ViewGroup? = null
    private var loaded = false
    private var bannerView: AdView? = null

    fun load(type: Int = 0, context: Context, frameAds: ViewGroup, callback: ((Size) -> Unit)? = null) {
        container = frameAds
        if (!enabled || !AdsSettings.adsEnabled) {
            frameAds.visibility = View.GONE
            callback?.invoke(Size(frameAds.width, 0))
            return
        }
        val adView = AdView(context)
        adView.adUnitId = adUnitId
        adView.setAdSize(AdSize.BANNER)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                loaded = true
                frameAds.removeAllViews()
                if (bannerView !== adView) bannerView?.destroy()
                bannerView = adView
                frameAds.addView(adView)
                frameAds.visibility = View.VISIBLE
                frameAds.post { callback?.invoke(Size(frameAds.width, frameAds.height)) }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                loaded = false
                frameAds.visibility = View.GONE
                if (bannerView !== adView) adView.destroy()
                callback?.invoke(Size(frameAds.width, 0))
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    fun show(type: Int = 0, context: Context, container: ViewGroup, callback: ((Size) -> Unit)? = null) =
        load(type, context, container, callback)

    fun show(type: Int, activity: Activity, container: ViewGroup) = load(type, activity, container)

    fun loadAds(type: Int, context: Context, adsContainer: ViewGroup, onAdClosed: ((Size) -> Unit)? = null) =
        load(type, context, adsContainer, onAdClosed)

    /** Shows the container again (e.g. once the keyboard is gone) if it holds a banner. */
    fun showAds() {
        container?.visibility = if (loaded && enabled && AdsSettings.adsEnabled) View.VISIBLE else View.GONE
    }
}

typealias AdBanner = AdController
typealias AdLoader = AdController
