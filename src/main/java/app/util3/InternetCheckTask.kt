/*
 * A Callable that returns true only when a GET to the companion's shared address answers with
 * status 200. Both branches of call() are identical, so type does not change the outcome.
 * Connection errors and timeouts are thrown from call() rather than returned as false, so callers
 * must catch them.
 */
package app.util3

import android.os.StrictMode
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

class InternetCheckTask(private val type: Int) : Callable<Boolean> {
    // Both task types perform the same reachability check.
    override fun call(): Boolean {
        if (type == 0) {
            // permitAll lets the network call run on whatever thread invokes call(), including the
            // main thread. The policy stays in place on that thread afterwards.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)

            val url = URL(address)
            val urlc = url.openConnection() as HttpURLConnection
            urlc.setRequestProperty("User-Agent", "Android")
            urlc.setRequestProperty("Connection", "close")
            urlc.requestMethod = "GET"
            // Each timeout is 1500 ms, so a slow server can hold the call for about three seconds
            // before it throws.
            urlc.connectTimeout = 1500
            urlc.readTimeout = 1500
            try {
                urlc.connect()

                // Only 200 counts as online; redirects and other codes give false.
                return (urlc.responseCode == 200)
            } finally {
                urlc.disconnect()
            }
        } else {
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)

            val url = URL(address)
            val urlc = url.openConnection() as HttpURLConnection
            urlc.setRequestProperty("User-Agent", "Android")
            urlc.setRequestProperty("Connection", "close")
            urlc.requestMethod = "GET"
            urlc.connectTimeout = 1500
            urlc.readTimeout = 1500
            try {
                urlc.connect()

                return (urlc.responseCode == 200)
            } finally {
                urlc.disconnect()
            }
        }
    }

    companion object {
        /** The address the check asks; the start and the tests point it at the content server they run. */
        @JvmStatic
        var address = "https://www.google.com"
    }
}
