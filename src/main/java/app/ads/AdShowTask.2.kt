package app.ads

import android.app.Activity
import ads.interstitial.AdSettings
import ads.interstitial.InterstitialTimer
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.runBlocking

class AdShowTask(
    private val activity: Activity,
    private val owner: AdmobInterLoader,
    private val showCallBack: () -> Unit,
    private val resultCallback: (shown: Boolean) -> Unit
) : FullScreenContentCallback() {



    override fun onAdDismissedFullScreenContent() {
        // Cleared before the reload so load() finds no ad and starts a fresh request.
        owner.interstitialAd = null
        resultCallback(true)
        owner.load(activity) {}
        // runBlocking holds this callback's thread until emit returns.
        runBlocking {
            AdSettings.adEvents.emit(false)
        }
        // Set at dismissal, so the gap checks in load() and show() measure from when the ad
        // closed.
        InterstitialTimer.lastShownTime = System.currentTimeMillis()
        AdmobInterLoader.dismissDialog(owner, activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        resultCallback(false)
        runBlocking {
            AdSettings.adEvents.emit(false)
        }
        AdmobInterLoader.dismissDialog(owner, activity)
    }

    override fun onAdImpression() {
        // Clearing the ad at impression means it is never shown a second time.
        owner.interstitialAd = null
        runBlocking {
            AdSettings.adEvents.emit(true)
        }
        AdmobInterLoader.dismissDialog(owner, activity)
    }

    override fun onAdShowedFullScreenContent() {
        runBlocking {
            AdSettings.adEvents.emit(true)
        }
        AdmobInterLoader.dismissDialog(owner, activity)
        showCallBack.invoke()
    }
}
