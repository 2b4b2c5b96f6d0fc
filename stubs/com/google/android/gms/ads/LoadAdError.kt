// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.LoadAdError: the error every
// load of this stand-in ends with.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        const val ERROR_CODE_NO_FILL = 3

        /** No ad server is reachable here, so every request ends without an ad. */
        fun noFill(): LoadAdError = LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")
    }
}
