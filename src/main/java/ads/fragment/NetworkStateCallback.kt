/*
 * Forwards ConnectivityManager callbacks to NetworkMonitor.dispatchAvailability. That method reads
 * the active network again, so the values passed here only start a re-check and are not used as
 * the result.
 */
package ads.fragment

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkStateCallback(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        monitor.dispatchAvailability(NetworkMonitor.isNetworkAvailable(monitor.context))
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        ) {
            // The first change that reports validated internet only sets the flag; every later one
            // dispatches. The flag is never cleared, even if the monitor re-registers.
            if (!monitor.initialCapabilitiesSeen) {
                monitor.initialCapabilitiesSeen = true
            } else {
                monitor.dispatchAvailability(true)
            }
        }
    }

    override fun onLost(network: Network) {
        monitor.dispatchAvailability(false)
    }
}
