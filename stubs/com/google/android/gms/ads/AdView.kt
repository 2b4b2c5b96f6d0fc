// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdView: a banner view whose
// every load ends in onAdFailedToLoad with "no fill"; it never draws an ad.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adUnitId: String = ""
    private var adSize: AdSize? = null
    var adListener: AdListener? = null

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        NoFill.post { adListener?.onAdFailedToLoad(it) }
    }

    fun destroy() {}
}
