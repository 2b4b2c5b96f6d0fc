package sticker

import ads.fragment.NetworkMonitor
import app.util3.launchIO

/**
 * The sticker panel's network listener: when the network comes back and the categories have not
 * yet come from the server (and no load is running), they are fetched again.
 */
class NetworkStateCallback(private val view: StickerControllerView) : NetworkMonitor.NetworkListener {
    override fun onAvailabilityChanged(isAvailable: Boolean) {
        val viewModel = view.viewModel
        if (isAvailable && !viewModel.loadedFromInternet && !viewModel.refreshing) {
            launchIO { RetryLoadDataSuspend(viewModel)() }
        }
    }
}
