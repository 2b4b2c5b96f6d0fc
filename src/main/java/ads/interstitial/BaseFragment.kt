package ads.interstitial

import androidx.fragment.app.Fragment
import app.ads3.EmptyUnitAction

/**
 * Fragment base whose screens ask their AdHost activity for an interstitial before they move on.
 */
abstract class BaseFragment : Fragment() {
    companion object {
        /** callback runs in every case; without an AdHost activity it gets false at once. */
        fun showInterstitial(fragment: Fragment, placementId: String, callback: (Boolean) -> Unit) {
            val host = fragment.activity as? AdHost
            if (host == null) callback(false) else host.showInterstitial(placementId, callback, EmptyUnitAction)
        }

        fun showInterstitialOnBack(fragment: Fragment, placementId: String, callback: (Boolean) -> Unit) {
            val host = fragment.activity as? AdHost
            if (host == null) callback(false) else host.showInterstitialOnBack(placementId, callback, EmptyUnitAction)
        }
    }
}
