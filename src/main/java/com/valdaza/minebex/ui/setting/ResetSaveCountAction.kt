/*
 * Resets the KEY_COUNT_SAVE_FILE counter in SharedPrefs to zero whenever invoked.
 */
package com.valdaza.minebex.ui.setting

import com.valdaza.minebex.SharedPrefs

object ResetSaveCountAction : () -> Unit {
    override fun invoke() {
        SharedPrefs.Companion.getInstance().putValue(0, "KEY_COUNT_SAVE_FILE")
    }
}
