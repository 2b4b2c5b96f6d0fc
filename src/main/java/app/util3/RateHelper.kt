package app.util3

import com.valdaza.minebex.SharedPrefs

class RateHelper {
    companion object {
        @JvmField
        val instance = RateHelper()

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

        @JvmStatic
        fun getIgnoreRateCount(): Int {
            return SharedPrefs.getInstance().getValueOrDefault(0, Int::class.java, "KEY_IGNORE_RATE")
        }
    }
}
