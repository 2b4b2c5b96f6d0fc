// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.MobileAds: keeps the request
// configuration; there is no ad service to hand it to.
package com.google.android.gms.ads

object MobileAds {
    @JvmStatic
    var requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()
        private set

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}
