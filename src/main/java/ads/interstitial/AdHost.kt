package ads.interstitial

import ad.base.InterstitialAd
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import ads.AdBanner
import app.ads4.AdPlacement
import app.ads5.AdConfigRegistry
import app.ads5.AdManager

/**
 * Activity that hosts the app's ads: its banner, the interstitials shown between screens (one set
 * for moving on, one for going back) and the rewarded ad that unlocks content.
 */
abstract class AdHost : AppCompatActivity() {
    var adManager: AdBanner? = null
    var bannerAdManager: AdManager? = null
    var interstitialAdManager: AdManager? = null
    var rewardAdRegistry: AdConfigRegistry? = null

    /** The rewarded ad, once the host has registered one. */
    val adLoader: InterstitialAd?
        get() = rewardAdRegistry?.ads?.firstOrNull()

    abstract fun getBannerAdUnits(): ArrayList<AdPlacement>

    abstract fun getInterstitialAdUnits(): ArrayList<AdPlacement>

    abstract fun isPremiumUser(): Boolean

    abstract fun getHostContext(): Context

    abstract fun startActivityWithCallback(
        intent: Intent,
        requestCode: Int,
        onResult: ((Int, Intent?) -> Unit)?,
        onCancel: ((Int) -> Unit)?,
    )

    abstract fun showPermissionDeniedToast()

    fun isAdFree(): Boolean = isPremiumUser() || !AdsSettings.adsEnabled

    /**
     * Shows an interstitial on the way to the next screen; callback gets whether one showed, and
     * runs in every case, so the screen always moves on.
     */
    fun showInterstitial(placementId: String, callback: (Boolean) -> Unit, impressedCallBack: () -> Unit) {
        showFrom(bannerAdManager, callback, impressedCallBack)
    }

    /** Same as showInterstitial, with the interstitials of the way back. */
    fun showInterstitialOnBack(placementId: String, callback: (Boolean) -> Unit, impressedCallBack: () -> Unit) {
        showFrom(interstitialAdManager, callback, impressedCallBack)
    }

    /** showInterstitial for callers that take the result as 1 (shown) or 0. */
    fun showAd(placementId: String?, showCallback: (Int) -> Unit, impressedCallBack: () -> Unit) {
        showInterstitial(placementId ?: "", { showCallback(if (it) 1 else 0) }, impressedCallBack)
    }

    fun loadAd(placementId: String, callback: ((Int) -> Unit)?, impressedCallBack: () -> Unit) {
        showAd(placementId, { callback?.invoke(it) }, impressedCallBack)
    }

    private fun showFrom(manager: AdManager?, callback: (Boolean) -> Unit, impressedCallBack: () -> Unit) {
        if (isAdFree() || manager == null) {
            callback(false)
            return
        }
        manager.showAd(this, callback, impressedCallBack)
    }
}
