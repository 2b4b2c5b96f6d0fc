package app.reward

import ads.interstitial.ActivityUtils
import ads.interstitial.AdSettings
import ad.base.InterstitialAd
import android.app.Activity
import app.util2.ForwardingCallback
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.runBlocking
import T0.c
import T0.d
import z0.b_2
import z0.g_2
import z0.l_2
import z0.m_2

/**
 * show() starts an ad request and load() uses the cached ad; preload() simply calls show().
 */
class RewardAdLoader(adId: String, placementId: String) :
    InterstitialAd(adId, placementId) {

    var rewardedAd: c? = null
    val maxRetries = 5
    var retryCount = 0.0
    var isLoading = false
    var rewardEarned = false

    override fun isLoaded(): Boolean {
        return rewardedAd != null
    }

    override fun show(activity: Activity) {
        // A cached ad skips the request, and isLoading stops a second request from starting while
        // one is in flight.
        if (rewardedAd == null && !isLoading) {
            isLoading = true
            val request = g_2(g_2.a_2())
            c.b(activity, adUnitId, request, object : d() {
                override fun b(p0: c) {
                    // retryCount is reset only on a successful load, so after five failures a
                    // later failure does not retry.
                    retryCount = 0.0
                    rewardedAd = p0
                    isLoading = false
                    closeCallback?.invoke()
                }

                override fun a(p0: m_2) {
                    // Failures 1 to 4 retry after 2, 4, 8 and 16 seconds; the fifth failure stops
                    // retrying.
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
                    // isLoading is cleared before the delayed retry runs, so the retried show()
                    // passes its own guard.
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

        if (rewardedAd != null) {
            rewardedAd!!.c(object : l_2() {
                override fun d() {
                    runBlocking {
                        AdSettings.openAdActivity.value = false
                    }
                }

                // On dismissal the result is reported, the used ad is dropped and the next one is
                // requested at once.
                override fun a() {
                    this@RewardAdLoader.resultCallback?.invoke(true, rewardEarned)
                    AdSettings.openAdActivity.value = false
                    rewardedAd = null
                    show(activity)
                }

                override fun b(p0: b_2) {
                    AdSettings.openAdActivity.value = false
                    rewardedAd = null
                }

                override fun c() {

                }
            })

            rewardedAd?.d(activity, ForwardingCallback(this))

        } else {
            // With nothing cached, a request starts and the caller is told right away that no ad
            // was shown.
            this.show(activity)
            this.resultCallback?.invoke(false, false)
        }


    }
}
