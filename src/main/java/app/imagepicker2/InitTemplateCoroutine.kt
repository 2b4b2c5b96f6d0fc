/*
 * Posts a loading state, loads collage templates from the app's assets on the calling thread, then
 * posts success to viewModel.resultLiveData.
 */
package app.imagepicker2

import app.collage.template.TemplateCache
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImagePickerViewModel

class InitTemplateCoroutine(val viewModel: ImagePickerViewModel) {
    fun run() {
        viewModel.resultLiveData.postValue(ResourceData.loading<Boolean>())

        val assetManager = MyApplication.instance.assets
        // If this throws, the success state is never posted.
        TemplateCache.loadTemplates(assetManager)

        viewModel.resultLiveData.postValue(ResourceData.success(true))
    }
}
