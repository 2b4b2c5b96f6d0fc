/*
 * Posts a resource update to the view model's live data only when its sessionId equals
 * viewModel.elapsedTime; updates with no sessionId or another one are dropped. postValue lets this
 * run off the main thread.
 */
package ralsalor

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.ralsalor.RalsaLorViewModel
import app.util3.NetworkError

class ProgressObserver(
    private val viewModel: RalsaLorViewModel,
) : (ResourceData<NetworkError>) -> Unit {
    override fun invoke(progress: ResourceData<NetworkError>) {
        val sessionId = progress.sessionId
        if (sessionId == null || sessionId != this.viewModel.elapsedTime) return
        this.viewModel.resourceLiveData.postValue(progress)
    }
}
