// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdLoader (native ads): every
// load ends in onAdFailedToLoad with "no fill", so no NativeAd is ever handed out.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(private val listener: AdListener?) {
    fun loadAd(request: AdRequest) {
        NoFill.post { listener?.onAdFailedToLoad(it) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null

        fun forNativeAd(onLoaded: NativeAd.OnNativeAdLoadedListener): Builder = this

        fun withAdListener(adListener: AdListener): Builder = apply { listener = adListener }

        fun build(): AdLoader = AdLoader(listener)
    }
}
