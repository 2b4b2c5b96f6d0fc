// Stand-in for the Mobile Ads SDK's internal executors (renamed in the app's copy of its
// initialization): one background thread each.
package adsutil

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AdExecutors {
    @JvmField
    val background: Executor = Executors.newSingleThreadExecutor()

    @JvmField
    val worker: Executor = Executors.newSingleThreadExecutor()
}
