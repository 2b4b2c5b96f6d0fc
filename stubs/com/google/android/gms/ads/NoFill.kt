// Part of the Google Mobile Ads (AdMob) stand-in: delivers the "no fill" answer of a load the way
// the SDK does, later on the main thread.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

internal object NoFill {
    private val handler = Handler(Looper.getMainLooper())

    fun post(onFailed: (LoadAdError) -> Unit) {
        handler.post { onFailed(LoadAdError.noFill()) }
    }
}
