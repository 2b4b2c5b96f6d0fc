// Stand-in for the Mobile Ads SDK's internal log (renamed in the app's copy of its
// initialization): writes to the Android log.
package adsutil

import android.util.Log

object AdLog {
    private const val TAG = "Ads"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun warn(message: String, e: Throwable?) {
        Log.w(TAG, message, e)
    }

    fun error(message: String, e: Throwable?) {
        Log.e(TAG, message, e)
    }
}
