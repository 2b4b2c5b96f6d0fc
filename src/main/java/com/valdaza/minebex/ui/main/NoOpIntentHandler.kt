/*
 * Result callback that ignores the code and data and does nothing.
 */
package com.valdaza.minebex.ui.main

import android.content.Intent

internal object NoOpIntentHandler : ((Int, Intent?) -> Unit) {
    override fun invoke(first: Int, data: Intent?) {
    }
}
