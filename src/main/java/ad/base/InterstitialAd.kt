/*
 * Abstract base for an interstitial ad that subclasses load, check for readiness and show; preload
 * does nothing unless overridden, and subclasses can keep the result and close callbacks in the
 * protected fields.
 */
package ad.base

import android.app.Activity

abstract class InterstitialAd(
        val adId: String,
        placementId: String
) {
    val id: String get() = adId

    protected var resultCallback: ((Boolean, Boolean) -> Unit)? = null
    protected var closeCallback: (() -> Unit)? = null

    abstract fun isLoaded(): Boolean

    open fun preload(activity: Activity) {
    }

    abstract fun load(activity: Activity,
                      resultCallback: ((Boolean, Boolean) -> Unit)? = null,
                      closeCallback: (() -> Unit)? = null)

    abstract fun show(activity: Activity)
}
