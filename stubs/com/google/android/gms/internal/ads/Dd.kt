// Stand-in for a Mobile Ads SDK internal (its flag holder, renamed Dd) that the app's copy of the
// SDK initialization reads: both flags are off.
package com.google.android.gms.internal.ads

object Dd {
    @JvmField
    val a = Flag(false)

    @JvmField
    val b = Flag(false)

    class Flag(private val value: Any) {
        fun k(): Any = value
    }
}
