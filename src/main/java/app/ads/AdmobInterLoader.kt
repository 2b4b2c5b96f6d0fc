package app.ads

import android.app.Activity
import ads.interstitial.ActivityUtils
import ads.interstitial.AdDialog
import ads.interstitial.AdFormat
import ads.interstitial.AdsSettings
import ads.interstitial.InterstitialTimer
import app.ads3.AdController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.math.abs

/**
 * Works through state inherited from AdController (isShown, isLoading, dialog, adUnitId): isShown
 * marks a request in flight, interstitialAd holds the loaded ad, and dialog is created once and
 * reused across shows.
 */
class AdmobInterLoader(adId: String) : AdController(adId) {


    /**
     * Set only by a successful load; while it is non-null, load sends no new request.
     */
    var interstitialAd: InterstitialAd? = null

    override fun isAdLoaded(): Boolean = isLoading

    override fun isAdShowing(): Boolean = interstitialAd != null

    override fun load(activity: Activity, callback: ((Boolean) -> Unit)?) {
        if (!AdsSettings.adsEnabled) return

        val currentTime = System.currentTimeMillis()
        // Because of abs the difference is never negative, so the check below returns only when
        // the current millisecond equals lastShownTime, e.g. both 1000.
        val timeDiff = abs(currentTime - InterstitialTimer.lastShownTime)
        if (timeDiff <= 0) return

        if (interstitialAd == null && !isShown) {
            // Set before the request so a second load call made while one is in flight is skipped;
            // both callbacks reset it to false.
            isShown = true
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(activity, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    isShown = false
                    isLoading = true
                    callback?.invoke(false)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    isShown = false
                    callback?.invoke(true)
                }
            })
        }
    }

    /**
     * The callback gets false when ads are disabled, in the same-millisecond case, or when no ad
     * is loaded yet.
     */
    override fun show(activity: Activity, callback: (Boolean) -> Unit,impressedCallBack: () -> Unit) {
        if (!AdsSettings.adsEnabled) {
            callback(false)
            return
        }

        val currentTime = System.currentTimeMillis()
        val timeDiff = abs(currentTime - InterstitialTimer.lastShownTime)
        if (timeDiff <= 0) {
            callback(false)
            return
        }

        if (interstitialAd != null) {
            try {
                // Built by the factory on the first show and kept for later shows; only an
                // AdDialog receives the factory config.
                if (dialog == null) {
                    dialog = AdsSettings.dialogFactory.createDialog(activity, AdFormat.AdType.INTER)
                }
                val dialog1=dialog
                if (dialog1 is AdDialog){
                    dialog1.setConfig(AdsSettings.dialogFactory.config)
                }
                dialog?.show()

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // AdShowTask runs 800 ms after the dialog is shown and receives both callbacks.
            ActivityUtils.runDelayed(
                800,
                AdShowTask(
                    activity,
                    this,
                    impressedCallBack,
                    callback
                )
            )
        } else {
            // With no ad ready, a load starts with an empty callback and false is reported at
            // once, so the caller has to call show again once the ad has loaded.
            load(activity) {   }
            callback(false)
        }
    }

    companion object {
        fun dismissDialog(owner: AdmobInterLoader, activity: Activity) {
            val dialog1 = owner.dialog
            // Dismisses only a showing dialog on a live activity; otherwise the dialog field is
            // left as it is.
            if (dialog1 != null && dialog1.isShowing && !activity.isFinishing && !activity.isDestroyed) {
               owner.dialog?.dismiss()
                owner.dialog = null
            }
        }
    }
}
