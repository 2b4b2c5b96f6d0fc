package app.mirror

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.mirror.MirrorViewModel

class MirrorProgressHandler(val viewModel: MirrorViewModel) : (ResourceData) -> Unit {
    override fun invoke(data: ResourceData) {
        // Data from any other session is dropped; postValue lets this run off the main thread.
        if (data.sessionId == viewModel.mirrorId) {
            viewModel.resourceLiveData.postValue(data)
        }
    }
}
