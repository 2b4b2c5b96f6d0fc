// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.rewarded.RewardedAd: every load
// ends in onAdFailedToLoad with "no fill", so no ad instance ever exists.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.NoFill
import com.google.android.gms.ads.OnUserEarnedRewardListener

abstract class RewardedAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            NoFill.post { callback.onAdFailedToLoad(it) }
        }
    }
}
