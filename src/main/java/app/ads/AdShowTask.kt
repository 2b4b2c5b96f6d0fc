package app.ads

import android.app.Activity

class AdShowTask(val activity: Activity, val owner: AdmobInterLoader,
                 val impressedCallBack: () -> Unit,
                 val  showCallBack: (jadAdObject: Any?) -> Unit) : Runnable {
    /**
     * When owner.interstitialAd is null, both calls are skipped and neither callback is attached.
     */
    override fun run() {
        // Attach the callback first, then show the loaded interstitial
        (owner.interstitialAd)?.setCallback(AdmobInterLoader.InterAdCallback(activity, owner, impressedCallBack, showCallBack))
        owner.interstitialAd?.show(activity)
    }
}
