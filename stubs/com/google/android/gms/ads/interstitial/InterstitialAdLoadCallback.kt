// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
