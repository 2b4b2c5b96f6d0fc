// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdError, which is not served:
// only the members the app calls.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}
