// Part of the Mobile Ads settings stand-in (see AdsSettingsManager): the initialization run on
// another thread.
package adsclient

import android.content.Context

class BackgroundInitTask(private val manager: AdsSettingsManager, private val context: Context, private val extra: Any?) : Runnable {
    override fun run() = manager.initializeInternal(context)
}

class ExecutorInitTask(private val manager: AdsSettingsManager, private val context: Context, private val extra: Any?) : Runnable {
    override fun run() = manager.initializeInternal(context)
}
