package app.progress

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.freestyle.FreeStyleViewModel
import kotlin.jvm.functions.Function1

class ProgressHandler(val viewModel: FreeStyleViewModel) : Function1<ResourceData, Unit> {

    override fun invoke(progress: ResourceData) {
        // Updates without a sessionId are dropped.
        val resource = progress.sessionId ?: return
        // Only updates matching imageCount are posted; postValue allows calls from any thread.
        if (resource == viewModel.imageCount) {
            viewModel.resourceLiveData.postValue(progress)
        }
    }
}
