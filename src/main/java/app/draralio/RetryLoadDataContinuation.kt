package app.draralio

import app.customview.ResourceDataParcelable
import app.picture.model.PicturesUi
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.widget.controlleredit.controllerstep2.framecontroller.category.pattern.FrameTemplateViewModel

// Fetches the remote frames again and, if that succeeded, shows the stored frames.
internal suspend fun retryLoadData(viewModel: FrameTemplateViewModel) {
    // A null fetch result returns without setting any state.
    viewModel.fetchFrameStickers() ?: return
    // Reads stored frames only after a successful fetch.
    val pictures = viewModel.loadFromDatabase()
    viewModel.setState(
        ResourceDataParcelable(LoadingState.STATE_SUCCESS, PicturesUi(pictures = pictures), null)
    )
}
