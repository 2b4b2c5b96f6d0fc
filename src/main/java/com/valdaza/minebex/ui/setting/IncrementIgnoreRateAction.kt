/*
 * Increments the stored ignore-rate count, reading it through RateHelper and writing it through
 * SharedPrefs.
 */
package com.valdaza.minebex.ui.setting

import app.util3.RateHelper
import com.valdaza.minebex.SharedPrefs

object IncrementIgnoreRateAction : () -> Unit {
    override fun invoke() {
        var count = RateHelper.Companion.getInstance().instance.ignoreRateCount
        // For example, a count of 2 is written back as 3.
        SharedPrefs.Companion.getInstance().putValue(count + 1, "KEY_IGNORE_RATE")
    }
}
