/*
 * Passes a progress update on to the view model's resource LiveData only when its non-null session
 * id equals the view model's image count; other updates are dropped.
 */
package app.progress

import app.util3.NetworkError
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.freestyle.FreeStyleViewModel

class ProgressHandler(val viewModel: FreeStyleViewModel) : Function1<ResourceData<NetworkError>, Unit> {

    override fun invoke(progress: ResourceData<NetworkError>) {
        val resource = progress.sessionId ?: return
        if (resource == viewModel.imageCount) {
            viewModel.resourceLiveData.postValue(progress)
        }
    }
}
