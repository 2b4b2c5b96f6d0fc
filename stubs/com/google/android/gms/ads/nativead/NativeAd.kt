// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.nativead.NativeAd: the assets
// of a native ad. The stand-in's loads never produce one.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

abstract class NativeAd {
    abstract class Image {
        abstract val drawable: Drawable?
    }

    abstract val icon: Image?
    abstract val starRating: Double?
    abstract val headline: String?
    abstract val callToAction: String?
    abstract val price: String?
    abstract val body: String?

    abstract fun destroy()

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
