/*
 * Loads frame items for one category in pages of pageSize, first from the database and then from
 * the network, and writes each fetched page back to the database. refreshFrameItems resets paging
 * and posts a loading state, then the stored rows, then the first remote page, all to frameItems.
 * retryLoadData and loadMore request the next page at the current offset. Shared fields offset,
 * endReached and loading control paging. Because loading starts true, retryLoadData and loadMore
 * do nothing until a refresh has finished. loadMore reports through frameItemsState, the other
 * paths report through frameItems, and every value is set from a launchMain block.
 */
package app.frame.task

import ads.fragment.BaseMediaPagerAdapter
import ads.fragment.SingleLiveEvent
import app.frame4.FrameItem
import app.util3.TimestampCache
import app.util3.launchIO
import app.util3.launchMain
import mapper.FrameItemMapper.collageFrameToEntity
import mapper.FrameItemMapper.responseToCollageFrame
import mapper.FrameItemMapper.responseToFrameEntity
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameItemsResponse

class FrameItemRepository(val mAPIServiceFrame: APIService, val mAppDatabase: AppDatabase) :
    BaseMediaPagerAdapter() {

    /**
     * Offset of the next page to request. It grows by pageSize after each fetch that succeeds,
     * whatever the number of results returned: 0, then 20, then 40.
     */
    var offset = 0
    /**
     * Set once a response has no next link. It blocks retryLoadData and loadMore until
     * refreshFrameItems clears it.
     */
    var endReached = false

    val frameItems = SingleLiveEvent<ResourceData<List<FrameItem>>>()
    val frameItemsState = SingleLiveEvent<ResourceData<List<FrameItem>>>()

    val pageSize = 20
    var loading = true
    /**
     * The value DEFAULT_ALL_CATEGORY is sent to the API as an empty string, but rows are still
     * stored and queried under the value itself.
     */
    var categoryId = ""


    fun refreshFrameItems() {
        launchIO {
            loading = true
            offset = 0
            endReached = false
            postResourceData(ResourceData.loading())
            // Stored rows are posted before the network call, so the list has data even when the
            // fetch fails.
            val entities = loadFromDatabase()
            postResourceData(ResourceData.success(entities))
            val newFrameItem = fetchFrameItemsPage()
            // Null means the fetch threw and fetchFrameItemsPage has already posted an error.
            if (newFrameItem != null) {
                postResourceData(ResourceData.success(newFrameItem))
            }
            loading = false
        }
    }

    fun retryLoadData() {
        launchIO {
            if (endReached || loading) return@launchIO

            loading = true
            val fetchFrameItemsPage = fetchFrameItemsPage()
            if (fetchFrameItemsPage != null) {
                postResourceData(ResourceData.success(fetchFrameItemsPage))
            }
            loading = false
        }
    }

    suspend fun loadMore() {
        if (loading || endReached) return

        loading = true
        try {
            val loadingData: ResourceData<List<FrameItem>> = ResourceData.loading()
            launchMain { frameItemsState.setValue(loadingData) }
            val offsetCategory = if (categoryId == "DEFAULT_ALL_CATEGORY") "" else categoryId
            val response =
                mAPIServiceFrame.getFrameItems(categoryId = offsetCategory, pageSize = pageSize, offset = offset)
            // Write response to database
            storeFrameItemsDatabase(response)

            val size = pageSize

            endReached = if (response.next == null) true else false
            offset += size

            loading = false
            val map = response.results?.map {
                responseToFrameEntity(it, categoryId)
            } ?: ArrayList()
            val successData: ResourceData<List<FrameItem>> = ResourceData.success(map)
            launchMain { frameItemsState.setValue(successData) }
        } catch (e: Exception) {
            TimestampCache.logger(e.toString())
            val errorData: ResourceData<List<FrameItem>> = ResourceData.error(message = "")
            launchMain { frameItemsState.setValue(errorData) }
            loading = false
        }
    }

    private suspend fun fetchFrameItemsPage(): List<FrameItem>? {
        try {
            val offsetCategory = if (categoryId == "DEFAULT_ALL_CATEGORY") "" else categoryId
            val response =
                mAPIServiceFrame.getFrameItems(categoryId = offsetCategory, pageSize = pageSize, offset = offset)

            // Stored rows of this category are deleted before the page is written, so after this
            // call the category's rows come from this response.
            mAppDatabase.frameItemDao().deleteByCategory(categoryId)

            // Write response to database
            storeFrameItemsDatabase(response)

            val size = pageSize

            // Check if we've reached the end of the list
            endReached = if (response.next == null) true else false
            offset += size

            return response.results?.map {
                responseToFrameEntity(it, categoryId)
            } ?: ArrayList()
        } catch (e: Exception) {
            TimestampCache.logger(e.toString())
            postResourceData(ResourceData.error(message = ""))
            return null
        }
    }

    private suspend fun loadFromDatabase(): List<FrameItem> {
        val entities = mAppDatabase.frameItemDao().findByCategory(categoryId)
        return entities.map { collageFrameToEntity(it) }
    }

    fun postResourceData(resourceData: ResourceData<List<FrameItem>>) {
        launchMain { frameItems.setValue(resourceData) }
    }

    private suspend fun storeFrameItemsDatabase(it: FrameItemsResponse) {
        // Results are mapped to database rows tagged with the current categoryId. A null results
        // list writes nothing.
        val map = it.results?.map { responseToCollageFrame(it, categoryId) }
        map?.forEach { mAppDatabase.frameItemDao().insert(it) }
    }
}
