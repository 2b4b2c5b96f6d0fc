/*
 * Resets the stored save-file counter to zero under KEY_COUNT_SAVE_FILE.
 */
package app.share

import com.valdaza.minebex.SharedPrefs

object ResetSaveCountAction : () -> Unit {
  override fun invoke() {
    SharedPrefs.instance.put(0, "KEY_COUNT_SAVE_FILE")
  }
}
