/*
 * Retries a failed interstitial load once: a false first flag triggers another load whose result
 * goes to callback unchanged, while a true one passes straight through.
 */
package app.ads5

import android.app.Activity
import ad.base.InterstitialAd

class LoadRetryCallback(
    private val loader: InterstitialAd,
    private val activity: Activity,
    private val callback: (Boolean, Boolean) -> Unit,
    private val failureCallback: () -> Unit
) : (Boolean, Boolean) -> Unit {
    override fun invoke(first: Boolean, second: Boolean) {
        if (first == false) {
            loader.load(activity, { p1, p2 -> callback(p1, p2) }, { failureCallback() })
        } else {
            callback(first, second)
        }
    }
}
