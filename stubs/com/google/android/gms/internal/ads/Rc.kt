// Stand-in for a Mobile Ads SDK internal (its flag registry, renamed Rc) that the app's copy of the
// SDK initialization calls: the key of the background-initialization flag, and the registry's
// set-up, which has nothing to load.
package com.google.android.gms.internal.ads

import android.content.Context

object Rc {
    @JvmField
    val ya = "gad:initialize_on_background_thread"

    @JvmStatic
    fun a(context: Context) {}
}
