/*
 * Passes network resource updates on to the mirror view model's live data and drops those whose
 * session id differs from its mirror id.
 */
package app.mirror

import app.util3.NetworkError
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.mirror.MirrorViewModel

class MirrorProgressHandler(val viewModel: MirrorViewModel) : (ResourceData<NetworkError>) -> Unit {
    override fun invoke(data: ResourceData<NetworkError>) {
        if (data.sessionId == viewModel.mirrorId) {
            viewModel.resourceLiveData.postValue(data)
        }
    }
}
