/*
 * Observes the frame-list resource and refreshes the fragment's photo adapter: success replaces
 * the items and then appends the "more" entry, error only appends that entry, and every other
 * state changes nothing.
 */
package app.main.tasks

import androidx.lifecycle.Observer
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.main.MainFragment
import app.frame4.FrameItem
import java.util.ArrayList

class MainStateObserver(private val viewModel: MainFragment) : Observer<ResourceData<List<FrameItem>>> {

    override fun onChanged(value: ResourceData<List<FrameItem>>) {
        when (value.status) {
            LoadingState.STATE_SUCCESS -> {
                value.data?.let {
                    // The list is copied into a new ArrayList before it reaches the adapter; null
                    // data skips setItems but still appends the "more" entry.
                    viewModel.photoAdapter.setItems(ArrayList(it))
                }
                viewModel.photoAdapter.addFrameMoreItem()
            }

            LoadingState.STATE_ERROR -> {
                viewModel.photoAdapter.addFrameMoreItem()
            }

            else -> {
            }
        }
    }
}
