/*
 * Tracks whether the device has a usable network and tells listeners only when that state changes.
 * Construction registers a NetworkStateCallback for cellular or Wi-Fi networks. The callback feeds
 * dispatchAvailability, which reads the real state again through isNetworkAvailable and compares
 * it with the last value sent. unregisterAll drops listeners and the callback; a later addListener
 * registers a new callback, so the monitor can be turned off and on again.
 */
package ads.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import app.util3.TimestampCache

class NetworkMonitor(val context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val requestBuilder = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

    private val listeners = ArrayList<NetworkListener>()
    /**
     * Starts true because init has already registered the callback; the flag keeps register and
     * unregister from running twice in a row.
     */
    private var registered = true
    /**
     * Replaced by a new instance on each re-registration, because one NetworkCallback object
     * cannot be registered twice at the same time.
     */
    lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

    /**
     * Null until the first dispatch, so the first reading, true or false, always reaches the
     * listeners.
     */
    private var lastAvailable: kotlin.Boolean? = null
    /**
     * Set by NetworkStateCallback on the first validated-internet capability change, which is then
     * skipped rather than dispatched.
     */
    internal var initialCapabilitiesSeen = false

    fun interface NetworkListener {
        fun onAvailabilityChanged(isAvailable: kotlin.Boolean)
    }

    init {
        connectivityManagerCallback = NetworkStateCallback(this)
        connectivityManager.registerNetworkCallback(requestBuilder.build(), connectivityManagerCallback)
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                dispatchAvailability(isNetworkAvailable(this@NetworkMonitor.context))
            }
        }
    }

    /**
     * Listeners are notified only when the value read again from isNetworkAvailable differs from
     * the last dispatched value. That value is what they receive and what is stored, so it can
     * differ from the argument.
     */
    internal fun dispatchAvailability(isAvailable: kotlin.Boolean) {
        isNetworkAvailable(context)
        val available = isNetworkAvailable(context)
        if (available != lastAvailable) {
            isNetworkAvailable(context)
            lastAvailable = available
            for (listener in listeners) {
                listener.onAvailabilityChanged(available)
            }
        }
    }

    /**
     * The list keeps duplicates, so a listener added twice gets each change twice.
     */
    fun addListener(listener: NetworkListener) {
        this.listeners.add(listener)
        if (!registered) {
            registered = true
            val request = requestBuilder.build()
            connectivityManagerCallback = NetworkStateCallback(this)
            connectivityManager.registerNetworkCallback(request, connectivityManagerCallback)
        }
    }

    /**
     * lastAvailable is kept, so after a later re-registration listeners hear only a state that
     * differs from the last one sent before this call.
     */
    fun unregisterAll() {
        listeners.clear()
        if (registered) {
            registered = false
            connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
        }
    }

    companion object {
        @JvmStatic
        fun isNetworkAvailable(context: Context?): kotlin.Boolean {
            // A null context reads as offline.
            if (context == null) return false
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true
                    }
                }
            } else {
                try {
                    val activeNetworkInfo = connectivityManager.getActiveNetworkInfo()
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        TimestampCache.logger("update_status Network is available : true")
                        return true
                    }
                } catch (e: Exception) {
                    TimestampCache.logger("update_status " + e.message)
                }
            }
            TimestampCache.logger("update_status Network is available : FALSE ")
            return false
        }
    }
}
