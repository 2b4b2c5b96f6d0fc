/*
 * Reads RateHelper's current ignore count, adds one, and stores the result under KEY_IGNORE_RATE.
 */
package app.share

import app.util3.RateHelper
import com.valdaza.minebex.SharedPrefs

object IgnoreRateCountAction : () -> Unit {
  override fun invoke() {
    val ignoreRateCount = RateHelper.instance.ignoreRateCount + 1
    SharedPrefs.instance.put(ignoreRateCount, "KEY_IGNORE_RATE")
  }
}
