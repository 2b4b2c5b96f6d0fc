// Part of the Mobile Ads settings stand-in (see AdsSettingsManager): marks the manager initialized
// and hands the status to every listener that waited for it.
package adsclient

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InitializationStatusListener(private val manager: AdsSettingsManager) {
    fun onInitialized(status: InitializationStatus) {
        val waiting: List<OnInitializationCompleteListener>
        synchronized(manager.lock) {
            manager.isInitializing = false
            manager.isInitialized = true
            waiting = manager.listeners.toList()
            manager.listeners.clear()
        }
        for (listener in waiting) listener.onInitializationComplete(status)
    }
}
