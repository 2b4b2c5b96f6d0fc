// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.interstitial.InterstitialAd:
// every load ends in onAdFailedToLoad with "no fill", so no ad instance ever exists.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.NoFill

abstract class InterstitialAd {
    abstract fun setCallback(callback: FullScreenContentCallback?)

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            NoFill.post { callback.onAdFailedToLoad(it) }
        }
    }
}
