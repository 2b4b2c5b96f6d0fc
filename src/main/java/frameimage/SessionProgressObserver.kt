package frameimage

import app.util3.NetworkError
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.frameimage.FrameImageViewModel

/**
 * Forwards progress updates to the view model's resource LiveData,
 * filtered to only the active session.
 */
class SessionProgressObserver(
    private val viewModel: FrameImageViewModel
) : (ResourceData<NetworkError>) -> Unit {

    override fun invoke(data: ResourceData<NetworkError>) {
        // Updates from other sessions are dropped. postValue may be called off the main thread,
        // and values posted before the main thread runs collapse to the latest.
        if (data.sessionId == viewModel.selectedFrameId) {
            viewModel.resourceLiveData.postValue(data)
        }
    }
}
