package ads.interstitial

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Result of a rewarded ad requested by host: (shown, rewarded). A shown ad counts as an
 * impression.
 */
class AdResultCallbacks(
    val host: AdHost,
    private val callback: (Boolean, Boolean) -> Unit,
    private val impressedCallBack: () -> Unit,
) : (Boolean, Boolean) -> Unit {
    override fun invoke(isShow: Boolean, isReward: Boolean) {
        if (isShow) impressedCallBack()
        callback(isShow, isReward)
    }
}

/** Called once the host's rewarded ad is ready again; the host needs no action then. */
class AdHostCallbacks(val host: AdHost) : () -> Unit {
    override fun invoke() {}
}

/**
 * Plays the host's rewarded ad on the main thread; without one the result is (false, false).
 */
class AdLoadTask(private val onAdShown: AdResultCallbacks, private val onAdReady: () -> Unit) {
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        val host = onAdShown.host
        val loader = host.adLoader
        if (loader == null) onAdShown(false, false) else loader.load(host, onAdShown, onAdReady)
    }
}
