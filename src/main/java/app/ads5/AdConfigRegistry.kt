/*
 * Keeps interstitial ads in one list, reachable through a nullable static instance.
 */
package app.ads5

import ad.base.InterstitialAd

class AdConfigRegistry {
    val ads = ArrayList<InterstitialAd>()

    companion object {
        var instance: AdConfigRegistry? = null
    }
}
