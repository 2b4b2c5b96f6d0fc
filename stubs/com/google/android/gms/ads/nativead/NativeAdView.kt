// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.nativead.NativeAdView: the
// layout root that holds a native ad's asset views.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mediaView: MediaView? = null
    var callToActionView: View? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var iconView: View? = null
    var nativeAd: NativeAd? = null
        private set

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}
