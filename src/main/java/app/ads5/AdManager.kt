/*
 * Collects admob interstitial controllers from placement lists and shows them in order, falling
 * back through at most three of them. addAdUnits has to run before showAd, which only sees the
 * controllers already in ads.
 */
package app.ads5

import android.app.Activity
import app.ads.AdmobInterLoader
import app.ads2.PlaceholderAdLoader
import app.ads3.AdController
import app.ads4.AdPlacement

class AdManager {
    val ads = ArrayList<AdController>()

    fun addAdUnits(list: List<AdPlacement>) {
        list.forEach { placement ->
            if (placement.adNetwork == "admob") {
                if (ads.firstOrNull { placement.adId == it.adUnitId } == null) {
                    ads.add(AdmobInterLoader(placement.adId))
                }
            }
        }
    }

    // Tries up to three loaders in order, moving to the next one when a show fails.
    fun showAd(activity: Activity, showCallBack: (Boolean) -> Unit, impressedCallBack: () -> Unit) {
        // The copy keeps later changes to ads out of this show chain.
        val immutableLoaders = ads.map { it }
        val loader1 = immutableLoaders.getOrNull(0) ?: PlaceholderAdLoader("")
        val loader2 = immutableLoaders.getOrNull(1) ?: PlaceholderAdLoader("")
        val loader3 = immutableLoaders.getOrNull(2) ?: PlaceholderAdLoader("")
        // A false result from the first or second loader never reaches showCallBack; only the
        // third loader's false result does.
        loader1.show(activity, { if (it) showCallBack(it) else loader2.show(activity, { if (it) showCallBack(it) else loader3.show(activity, { showCallBack(it) }, { impressedCallBack() }) }, { impressedCallBack() }) }, { impressedCallBack() })
    }

    companion object {
        var bannerInstance: AdManager? = null
        var interstitialInstance: AdManager? = null
    }
}
