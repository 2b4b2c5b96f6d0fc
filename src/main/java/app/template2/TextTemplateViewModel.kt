/*
 * Supplies the text template category list. On creation it posts a fixed two-item default list and
 * then loads categories from the network. Each loaded category is stored in the local database
 * before the list is posted. If anything in that load throws, the cached database rows are used
 * instead. isLoading keeps loadNetworkTemplate from starting another load while it is set.
 */
package app.template2

import ads.fragment.SingleLiveEvent
import app.customview.StateHolder
import app.customview.ViewState
import app.model.MenuItem
import app.util3.AppUtils
import app.util3.launchIO
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.module.dataprovider.network.model.presenttext.category.PresentTextCategoryResponse
import textdb.TextTemplateCategoryDb

class TextTemplateViewModel : StateHolder {

    private var state: TextTemplateViewState? = null

    private var isLoading = false

    private val apiService: APIService by lazy {
        APIClient().createService(APIService::class.java)
    }

    private val database: AppDatabase by lazy {
        AppDatabase.getInstance()
    }

    val defaultTemplates = SingleLiveEvent<ResourceData<List<MenuItem>>>()
    val templates = SingleLiveEvent<ResourceData<List<MenuItem>>>()

    /**
     * Defaults are posted before the network call, so the menu has items without waiting for it.
     */
    init {
        launchIO {
            val defaultItems = ArrayList<MenuItem>()
            defaultItems.add(MenuItem("NONE","none",null,checked = false,enabled = true))
            defaultItems.add(MenuItem("LABEL","Label",null,checked = true))
            defaultTemplates.postValue(ResourceData.success(defaultItems))
            refreshTemplates()
        }
    }

    /**
     * Always posts a success result, possibly empty, whether the data came from the network or
     * from the cache.
     */
    suspend fun refreshTemplates() {
        var items = ArrayList<MenuItem>()
        var hasError = false
        try {
            isLoading = true

            val response: PresentTextCategoryResponse =
                apiService.getPresentTextCategory(language = AppUtils.getDeviceLanguage())
            response.results?.forEach { item ->
                item.name?.let {
                    if (it.isNotEmpty())
                        // Categories with a null or empty name are skipped, and a null id becomes
                        // an empty string.
                        items.add(MenuItem(item.id ?: "", it, null, false))
                }
            }
            items.forEach {
                database.textTemplateCategoryDao().insert(TextTemplateCategoryDb(it.id, it.title))
            }
        } catch (e: Exception) {
            // Catches failures from both the request and the inserts. Items gathered before the
            // failure stay in the list, and the cached rows are appended after them.
            hasError = true
        }
        if (hasError) {
            // Fall back to the categories cached in the database
            val localItems = database.textTemplateCategoryDao().getAll()
            items.addAll(localItems.map {
                MenuItem(it.id, it.title, null, false)
            })
            isLoading = false
        }
        templates.postValue(ResourceData.success(items))
    }

    fun loadNetworkTemplate() {
        launchIO {
            // Only skips the call; no load is queued for later.
            if (isLoading) return@launchIO
            refreshTemplates()
        }
    }


    override fun setState(state: ViewState) {
        // Throws ClassCastException if given any ViewState other than TextTemplateViewState.
        this.state = state as TextTemplateViewState
    }

    override fun getState(): ViewState? {
        return state
    }
}
