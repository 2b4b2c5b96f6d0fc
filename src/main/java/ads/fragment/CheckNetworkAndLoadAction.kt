/*
 * Runs when the share overlay should load: it prepares the fragment, then checks whether the
 * active network is usable. When it is, the overlay is hidden and, if RateHelper allows it and the
 * view's context is a BaseActivity, the rate dialog opens; otherwise a retry dialog titled with
 * the fragment's title is shown, and its callback hides the overlay.
 */
package ads.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.viewbinding.ViewBinding
import app.rating.RateManager
import app.share.DisableAutoRateCallback
import app.share.IgnoreRateCountAction
import app.share.ResetSaveCountAction
import app.util3.RateHelper

class CheckNetworkAndLoadAction(val fragment: BaseEditImageFragment<ViewBinding>) : () -> Unit {
    override fun invoke() {
        BindingAdFragment.prepare(fragment)

        val view = fragment.shareView

        // The network is checked first; when offline, the retry dialog is
        // shown.
        run {
            val connectivityManager =
                view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                // A network counts as online only when it has a Wi-Fi, cellular or Ethernet
                // transport; a null manager, no active network, null capabilities or any other
                // transport falls through to the retry dialog.
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    // Online: hide the overlay and possibly offer the rate dialog
                    fragment.shareView.hide()
                    val rateView = fragment.shareView
                    RateHelper.getIgnoreRateCount()
                    // Checked after the overlay is hidden.
                    if (RateHelper.shouldShowRate()) {
                        val activityContext = rateView.context as? BaseActivity
                        if (activityContext != null) {
                            RateManager.instance.showRateDialog(
                                activityContext,
                                ResetSaveCountAction,
                                DisableAutoRateCallback,
                                IgnoreRateCountAction,
                                false
                            )
                        }
                    }
                    // run is inline, so this return leaves invoke itself and keeps the retry
                    // dialog from showing as well.
                    return
                }
            }
        }

        BindingAdFragment.showRetryDialog(fragment, fragment.title, RetryOnResultLambda(fragment))
    }
}
