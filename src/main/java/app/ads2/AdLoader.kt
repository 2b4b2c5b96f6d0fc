package app.ads2

import android.app.Activity
import android.content.Context

/**
 * One step of an AdLoaderChain: loads its ad and reports whether it got one.
 */
abstract class AdLoader {
    interface LoadListener {
        fun onResult(success: Boolean)
    }

    var isConfigured: Boolean = false
    var idAds: String = ""

    abstract fun setup(context: Context)

    abstract fun load(activity: Activity, listener: LoadListener)
}
