/*
 * Hands a finished background result to the view model's backgrounds LiveData.
 */
package app.background

import background.BackgroundData
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.widget.backgroundpicker2.bgfragment.BackgroundDetailViewModel

class BackgroundDetailPostResult(
    val viewModel: BackgroundDetailViewModel,
    val data: ResourceData<List<BackgroundData>>
) : () -> Unit {
    override fun invoke() {
        // setValue delivers at once and must run on the main thread, unlike the postValue used at
        // init.
        viewModel.backgroundsLiveData.setValue(data)
    }
}
