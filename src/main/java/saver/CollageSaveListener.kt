package saver

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import app.util3.NetworkError
import com.valdaza.minebex.ui.collageimage.viewmodel.CollageImageViewModel

/**
 * Hands the collage export's progress and result to the screen's view model, for the save that
 * the view model started last; updates of an earlier save are dropped.
 */
class CollageSaveListener(private val viewModel: CollageImageViewModel) : (ResourceData<NetworkError>) -> Unit {
    override fun invoke(data: ResourceData<NetworkError>) {
        if (data.sessionId == viewModel.elapsedTime) {
            viewModel.resourceLiveData.postValue(data)
        }
    }
}
