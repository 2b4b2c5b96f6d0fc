package common

import com.valdaza.minebex.R

/** Attribute sets that custom views read from their layout. */
object Styleables {
    /** NativeAdSmallView: 0 is the ad's background colour. */
    @JvmField
    val nativeAd: IntArray = R.styleable.NativeAdSmallView
}
