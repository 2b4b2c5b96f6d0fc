/*
 * Acts as an interstitial that never loads: it reports not loaded, ignores show and preload, and
 * answers load with false, false.
 */
package app.ads5

import android.app.Activity
import ad.base.InterstitialAd

class DisabledAdLoader : InterstitialAd("", "") {
    override fun isLoaded(): Boolean = false
    override fun show(activity: Activity) {}
    override fun preload(activity: Activity) {}
    override fun load(activity: Activity, callback: ((Boolean, Boolean) -> Unit)?, failureCallback: (() -> Unit)?) {
        callback?.invoke(false, false)
    }
}
