// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdListener.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
