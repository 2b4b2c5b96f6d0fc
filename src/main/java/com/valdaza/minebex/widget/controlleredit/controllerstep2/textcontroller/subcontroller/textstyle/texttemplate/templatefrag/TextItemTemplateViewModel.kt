/*
 * Exposes two one-shot result events for a template picker. Each public method launches an IO
 * coroutine that hands this view model to a top-level loader function. The API service and
 * database are public fields, so any code given this instance can reach them.
 */
package com.valdaza.minebex.widget.controlleredit.controllerstep2.textcontroller.subcontroller.textstyle.texttemplate.templatefrag

import ads.fragment.SingleLiveEvent
import app.model.BaseItemModel
import app.model.TextLabelModel
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.base.BaseViewModel
import app.texttemplate.checkValidTemplateCoroutine
import app.texttemplate.loadDataCoroutine
import app.util3.launchIO

class TextItemTemplateViewModel(
    val mAPIService: APIService,
    val mAppDatabase: AppDatabase
) : BaseViewModel() {
    val templatesResult = SingleLiveEvent<ResourceData<List<BaseItemModel>>>()
    val detailResult = SingleLiveEvent<ResourceData<TextLabelModel>>()

    /** Loads the templates of a category into templatesResult. */
    fun load(category: String) {
        // The qualified this passes the view model rather than the coroutine scope, which is the
        // receiver inside the lambda.
        launchIO { loadDataCoroutine(this@TextItemTemplateViewModel, category) }
    }

    /** Makes a picked template ready (thumbnail, fonts, zip) and reports it in detailResult. */
    fun loadDetail(item: BaseItemModel) {
        launchIO { checkValidTemplateCoroutine(item, this@TextItemTemplateViewModel) }
    }
}
