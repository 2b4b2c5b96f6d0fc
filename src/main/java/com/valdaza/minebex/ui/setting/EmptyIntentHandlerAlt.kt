/*
 * A second callback for an Int and nullable Intent that does nothing.
 */
package com.valdaza.minebex.ui.setting

import android.content.Intent

object EmptyIntentHandlerAlt : (Int, Intent?) -> Unit {
    override fun invoke(p1: Int, p2: Intent?) {
    }
}
