/*
 * Stores false under KEY_AUTO_RATE in SharedPrefs each time it is invoked.
 */
package app.share

import com.valdaza.minebex.SharedPrefs

object DisableAutoRateCallback : (Int) -> Unit {
  override fun invoke(value: Int) {
    SharedPrefs.instance.put(false, "KEY_AUTO_RATE")
  }
}
