/*
 * Decides whether the device can reach the internet and hands one of two callbacks to launchMain.
 * It first reads the active network's capabilities and stops with the failure callback when no
 * Wi-Fi, cellular or Ethernet transport is present; only then does it run InternetCheckTask on a
 * new thread pool and wait for the answer. The HasInternetAccessCheck class wraps the same
 * function as a suspend block taking a CoroutineScope, and checkValidWrapper builds one.
 */
package app.util3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.valdaza.minebex.MyApplication
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

suspend fun hasInternetAccessCheck(
    callback: () -> Unit,
    failure: () -> Unit
) {
    val connectivityManager =
        MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    val network = connectivityManager?.activeNetwork
    val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }

    // التحقق مما إذا كانت هناك شبكة متاحة
    val isConnected = capabilities?.run {
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } ?: false

    // A missing ConnectivityManager, no active network or no capabilities all make isConnected
    // false, so failure runs without any probe.
    if (!isConnected) {
        launchMain(failure)
        return
    }

    // فحص اتصال الإنترنت الفعلي (في Thread مستقل)
    val hasNetwork: Boolean = try {
        val executor = Executors.newCachedThreadPool()
        // Waits at most 1500 ms; a timeout, interruption or exception from the task lands in the
        // catch and counts as no access.
        executor.submit(InternetCheckTask(0)).get(1500, TimeUnit.MILLISECONDS)
    } catch (_: Exception) {
        false
    }

    if (hasNetwork) {
        launchMain(callback)
    } else {
        launchMain(failure)
    }
}

/**
 * The check as a block for launchIO. The continuation argument of the callers is not used.
 */
class HasInternetAccessCheck(
    private val hasInternetAccessCallback: () -> Unit,
    private val noInternetAccessCallback: () -> Unit,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        hasInternetAccessCheck(hasInternetAccessCallback, noInternetAccessCallback)

    companion object {
        fun checkValidWrapper(callback: () -> Unit, failure: () -> Unit) = HasInternetAccessCheck(callback, failure)
    }
}
