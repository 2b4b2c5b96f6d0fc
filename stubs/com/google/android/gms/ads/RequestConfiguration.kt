// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.RequestConfiguration.
package com.google.android.gms.ads

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(ids: List<String>): Builder = apply { testDeviceIds = ids }

        fun build(): RequestConfiguration = RequestConfiguration(testDeviceIds)
    }
}
