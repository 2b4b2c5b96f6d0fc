/*
 * Starts three coroutines in the given scope with no ordering between them. One reads
 * collage_material.json from assets, parses it with Gson into CollageMaterial and posts it to
 * detailLiveData as a success. The other two refresh favorites and the home page.
 */
package app.main.tasks

import collage.material.CollageMaterial
import util.CommonUtils
import com.google.gson.GsonBuilder
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshDataJob(
    private val scope: CoroutineScope,
    private val viewModel: MainViewModel
) {
    fun start() {
        scope.launch {
            val repository = viewModel.repository2
            // If the asset read returns null, nothing is posted.
            CommonUtils.readAssetFile(MyApplication.appContext.assets, "collage_material.json")?.let {
                val gson = GsonBuilder()
                    .create()
                val material = gson.fromJson(it, CollageMaterial::class.java)
                // postValue lets this run off the main thread.
                repository.detailLiveData.postValue(ResourceData.success(material))
            }
        }
        scope.launch {
            viewModel.repository2.refreshFavorite()
        }
        scope.launch {
            viewModel.repository2.refreshHomePage()
        }
    }
}
