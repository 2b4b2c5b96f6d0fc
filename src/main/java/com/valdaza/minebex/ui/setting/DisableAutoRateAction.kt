/*
 * Writes false under KEY_AUTO_RATE in SharedPrefs; the Int argument is ignored.
 */
package com.valdaza.minebex.ui.setting

import com.valdaza.minebex.SharedPrefs

object DisableAutoRateAction : (Int) -> Unit {
    override fun invoke(p1: Int) {
        SharedPrefs.Companion.getInstance().putValue(false, "KEY_AUTO_RATE")
    }
}
