/*
 * Loads the templates of one category into templatesResult, posting loading first and success
 * after. The LABEL category is built locally by TextLabelFactory. Any other category is fetched
 * from the API and mapped to TextLabelModel, and if the fetch fails it is read back from the
 * database cache as JSON. Non-LABEL lists, whether fetched or read from the cache, are then
 * written to that cache.
 */
package app.texttemplate

import app.model.TextLabelModel
import app.util3.TimestampCache
import com.google.gson.Gson
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.widget.controlleredit.controllerstep2.textcontroller.subcontroller.model.TextLabelFactory
import com.valdaza.minebex.widget.controlleredit.controllerstep2.textcontroller.subcontroller.textstyle.texttemplate.templatefrag.TextItemTemplateViewModel
import textdb.TextTemplateItemDb
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun loadDataCoroutine(viewModel: TextItemTemplateViewModel, category: String) {
    viewModel.templatesResult.postValue(ResourceData.loading())
    val arrayList = try {
        if (category == "LABEL") {
            TextLabelFactory.createLabels()
                .also { l ->
                    l.forEach {
                        it.useLabelCategory()
                    }
                }
        } else {
            // A null results list leaves arrayList null, which is posted as an empty list and
            // skips the cache writes. Missing ids and URLs become empty strings.
            viewModel.mAPIService.getPresentTextItems(category).results?.map {
                TextLabelModel(
                    it.id ?: "",
                    TextLabelModel.LabelType.NORMAL,
                    it.imageThumbnailUrl ?: "",
                    it.imageThumbnailUrl ?: "",
                    it.imageThumbnailUrl ?: "",
                    it.spaceInfo,
                    linkZip = it.zipFileUrl ?: "",
                    categoryId = category,
                    textAlign = it.align,
                    defaultText = it.defaultText,
                    shadowColor = it.shadowColor,
                    colors = it.colors,
                    strokeColors = it.strokeColors
                )
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of falling into the cache
        // fallback.
        throw e
    } catch (unused: Exception) {
        // Fall back to the templates cached in the database
        val cachedItems = viewModel.mAppDatabase.textTemplateItemDao().getByCategory(category)
        val gson = Gson()
        val cachedList = ArrayList<TextLabelModel>()
        for (it in cachedItems) {
            // Each row's data column holds the JSON written by the insert loop below.
            cachedList.add(gson.fromJson(it.data, TextLabelModel::class.java))
        }
        cachedList
    }
    viewModel.templatesResult.postValue(ResourceData.success(arrayList ?: ArrayList()))

    TimestampCache.markTime(null)
    // LABEL items are rebuilt locally on every load, so only other categories are cached.
    if (category != "LABEL") {
        val gson = Gson()
        arrayList?.forEach {
            val dao = viewModel.mAppDatabase.textTemplateItemDao()
            dao.insert(TextTemplateItemDb(it.itemId, it.categoryId, gson.toJson(it)))
        }
    }
    TimestampCache.clearEntry(null)
}
