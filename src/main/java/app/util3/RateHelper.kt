package app.util3

import com.valdaza.minebex.SharedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RateHelper {
    @get:JvmName("ignoreRateCountOf")
    val ignoreRateCount: Int get() = getIgnoreRateCount()

    companion object {
        @JvmField
        val instance = RateHelper()

        /** The holder of the shared instance, as callers write `RateHelper.Companion.getInstance().instance`. */
        fun getInstance() = this

        @JvmStatic
        fun shouldShowRate(): Boolean {
            val check1 =
                SharedPrefs.getInstance().getValueOrDefault(true, Boolean::class.java, "KEY_AUTO_RATE")
            if (check1 == false) return false
            val check2 = SharedPrefs.getInstance()
                .getValueOrDefault(0, Int::class.java, "KEY_COUNT_SAVE_FILE")
            if (check2 < 2) return false
            val check3 = getIgnoreRateCount()
            if (check3 >= 4) return false
            return true
        }

        /** After a save: onShow when the rate prompt is due, else onSkip; both run on the main thread. */
        suspend fun checkShowRate(onShow: () -> Unit, onSkip: () -> Unit) = withContext(Dispatchers.Main) {
            if (shouldShowRate()) onShow() else onSkip()
        }

        @JvmStatic
        fun getIgnoreRateCount(): Int {
            return SharedPrefs.getInstance().getValueOrDefault(0, Int::class.java, "KEY_IGNORE_RATE")
        }
    }
}
