package app.ads5

import ad.base.InterstitialAd

/**
 * Private constructor: only code inside this class can create one.
 */
class AdConfigRegistry private constructor() {
    val loaders = ArrayList<InterstitialAd>()

    companion object {
        private var instance: AdConfigRegistry? = null
    }
}
