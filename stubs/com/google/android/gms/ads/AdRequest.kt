// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
