/*
 * Mirrors the loading state of a Boolean resource on the fragment: a loading status shows the
 * progress indicator and a success status hides it.
 */
package app.imagepicker

import ads.fragment.hideProgress
import ads.fragment.BindingAdFragment.Companion.showProgress
import androidx.lifecycle.Observer
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

class LoadingStateObserver(
    private val fragment: ImagePickerFragment3
) : Observer<ResourceData<Boolean>> {

    override fun onChanged(resource: ResourceData<Boolean>) {
        when (resource.status) {
            LoadingState.STATE_LOADING -> fragment.showProgress()

            // Only success hides the indicator, so any other status leaves it as it was.
            LoadingState.STATE_SUCCESS -> fragment.hideProgress()

            else -> {}
        }
    }
}
