/*
 * An AdController that never delivers an ad: load hands false to its callback if one is given,
 * isAdLoaded still answers true and isAdShowing answers false.
 */
package app.ads2

import android.app.Activity
import app.ads3.AdController

class PlaceholderAdLoader(idAds: String) : AdController(idAds) {
    override fun load(activity: Activity, callback: ((Boolean) -> Unit)?) {
        callback?.invoke(false)
    }

    override fun isAdLoaded(): Boolean = true

    override fun isAdShowing(): Boolean = false

    /**
     * It always reports failure.
     */
    override fun show(activity: Activity, callback: (Boolean) -> Unit, impressedCallBack: () -> Unit) {
        callback.invoke(false)
    }
}
