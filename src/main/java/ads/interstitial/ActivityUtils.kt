package ads.interstitial

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread after a delay.
 */
object ActivityUtils {
    private val handler = Handler(Looper.getMainLooper())

    fun runDelayed(delayMillis: Long, task: Runnable) {
        handler.postDelayed(task, delayMillis)
    }

    fun postDelayed(delayMillis: Long, task: Runnable) {
        handler.postDelayed(task, delayMillis)
    }
}
