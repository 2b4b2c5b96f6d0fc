// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdSize.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}
