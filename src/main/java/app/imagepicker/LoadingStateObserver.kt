package app.imagepicker

import androidx.lifecycle.Observer
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

class LoadingStateObserver(
    private val fragment: ImagePickerFragment3
) : Observer<ResourceData> {

    override fun onChanged(resource: ResourceData) {
        // Only the loading and success states act; any other status leaves the progress display
        // unchanged.
        when (resource.status) {
            LoadingState.STATE_LOADING -> fragment.showProgress()

            LoadingState.STATE_SUCCESS -> fragment.showOnlyProgress()
        }
    }
}
