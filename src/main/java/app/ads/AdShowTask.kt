/*
 * Shows the interstitial held by AdmobInterLoader and tracks it while it is on screen. AdShowTask
 * runs as a Runnable: it hands its two callbacks to InterAdCallback and then shows the ad.
 * InterAdCallback emits true on AdsSettings.adEvents when the ad shows or records an impression,
 * and false when it closes or fails. It calls AdmobInterLoader.dismissDialog in each of these
 * cases.
 */
package app.ads

import android.app.Activity
import ads.interstitial.AdsSettings
import ads.interstitial.InterstitialTimer
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.runBlocking

/**
 * The callbacks are passed on under other names. impressedCallBack becomes InterAdCallback's
 * showCallBack and runs when the ad goes full screen. showCallBack becomes resultCallback and gets
 * true on dismissal or false on a failed show.
 */
class AdShowTask(val activity: Activity, val owner: AdmobInterLoader,
                 val impressedCallBack: () -> Unit,
                 val  showCallBack: (shown: Boolean) -> Unit) : Runnable {
    override fun run() {
        // Attach the callback first, then show the loaded interstitial
        (owner.interstitialAd)?.setCallback(InterAdCallback(activity, owner, impressedCallBack, showCallBack))
        // If interstitialAd is null, both safe calls skip, nothing is shown and neither callback
        // ever runs.
        owner.interstitialAd?.show(activity)
    }
}

/**
 * Follows one interstitial on screen: reports whether it showed, reloads after it closes and stamps
 * InterstitialTimer when it is dismissed.
 */
class InterAdCallback(
    private val activity: Activity,
    private val owner: AdmobInterLoader,
    private val showCallBack: () -> Unit,
    private val resultCallback: (shown: Boolean) -> Unit
) : FullScreenContentCallback() {



    override fun onAdDismissedFullScreenContent() {
        owner.interstitialAd = null
        resultCallback(true)
        // The used ad is dropped first, then load is called with an empty completion to fetch the
        // next one.
        owner.load(activity) {}
        // runBlocking holds the calling thread until emit returns.
        runBlocking {
            AdsSettings.adEvents.emit(false)
        }
        InterstitialTimer.lastShownTime = System.currentTimeMillis()
        AdmobInterLoader.dismissDialog(owner, activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        resultCallback(false)
        runBlocking {
            AdsSettings.adEvents.emit(false)
        }
        AdmobInterLoader.dismissDialog(owner, activity)
    }

    override fun onAdImpression() {
        // The ad reference is cleared here as well, so by dismissal it is usually already null.
        owner.interstitialAd = null
        runBlocking {
            AdsSettings.adEvents.emit(true)
        }
        AdmobInterLoader.dismissDialog(owner, activity)
    }

    override fun onAdShowedFullScreenContent() {
        runBlocking {
            AdsSettings.adEvents.emit(true)
        }
        AdmobInterLoader.dismissDialog(owner, activity)
        showCallBack.invoke()
    }
}
