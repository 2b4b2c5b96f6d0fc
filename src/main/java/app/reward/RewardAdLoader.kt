/*
 * Drives a Google rewarded ad behind the InterstitialAd interface. show and preload only fetch:
 * they start one request when no ad is held and none is in flight, and on success they store the
 * ad and call the closeCallback last given to load. load displays a held ad, records whether the
 * user earned the reward, reports through resultCallback on dismissal or failure, then fetches the
 * next ad. With no ad held, load starts a fetch and reports not shown at once.
 */
package app.reward

import ads.interstitial.ActivityUtils
import ads.interstitial.AdsSettings
import ad.base.InterstitialAd
import android.app.Activity
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.runBlocking
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardAdLoader(adId: String, placementId: String) :
    InterstitialAd(adId, placementId) {

    var rewardedAd: RewardedAd? = null
    val maxRetries = 5
    /**
     * A Double so it feeds pow directly; only a successful load resets it.
     */
    var retryCount = 0.0
    var isLoading = false
    var rewardEarned = false

    override fun isLoaded(): Boolean {
        return rewardedAd != null
    }

    override fun show(activity: Activity) {
        // This guard keeps overlapping calls from starting a second request.
        if (rewardedAd == null && !isLoading) {
            isLoading = true
            val request = AdRequest.Builder().build()
            RewardedAd.load(activity, adId, request, object : RewardedAdLoadCallback() {
                override fun onAdLoaded(p0: RewardedAd) {
                    retryCount = 0.0
                    rewardedAd = p0
                    isLoading = false
                    closeCallback?.invoke()
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    // The count goes up before the check, so four retries run, after 2, 4, 8 and
                    // 16 seconds. Once the count reaches five, later failures schedule none until
                    // a load succeeds.
                    retryCount++
                    if (retryCount < maxRetries) {
                        // Retry with exponential backoff, capped at 2^6 seconds
                        ActivityUtils.runDelayed(
                            TimeUnit.SECONDS.toMillis(
                                2.0.pow(min(6.0, retryCount)).toLong()
                            )
                        ) {
                            show(activity)
                        }
                    }
                    // The retry runs later, so clearing isLoading here lets its show call pass the
                    // guard.
                    rewardedAd = null
                    isLoading = false
                }

            })
        }
    }

    override fun preload(activity: Activity) {
        this.show(activity)
    }

    override fun load(
        activity: Activity,
        resultCallback: ((isShow: Boolean, isReward: Boolean) -> Unit)?,
        closeCallback: (() -> Unit)?
    ) {
        this.resultCallback = resultCallback
        this.closeCallback = closeCallback

        if (rewardedAd != null) {
            rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    runBlocking {
                        AdsSettings.openAdActivity.value = false
                    }
                }

                override fun onAdDismissedFullScreenContent() {
                    this@RewardAdLoader.resultCallback?.invoke(true, rewardEarned)
                    AdsSettings.openAdActivity.value = false
                    // A shown rewarded ad is spent, so it is dropped and the next fetch begins.
                    rewardedAd = null
                    show(activity)
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    AdsSettings.openAdActivity.value = false
                    rewardedAd = null
                    this@RewardAdLoader.resultCallback?.invoke(false, false)
                    show(activity)
                }

                override fun onAdImpression() {

                }
            }

            // The reward is only recorded here; the dismissal reports it.
            rewardEarned = false
            rewardedAd?.show(activity) { rewardEarned = true }

        } else {
            this.show(activity)
            // The fetch is asynchronous, so callers learn at once that nothing was shown.
            this.resultCallback?.invoke(false, false)
        }


    }
}
