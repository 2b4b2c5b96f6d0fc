/*
 * Builds the sticker list for one category from several sources and publishes each result to
 * resourceLiveData on the main thread. refreshStickerItems runs on an IO coroutine and tries
 * sources in order: database rows of type ASSETS, then files in the category's storage folder,
 * then, only if both were empty, the other database rows followed by a network fetch that also
 * writes its rows back to the database. The flags dataLoaded, hasData and loading are shared
 * between these coroutines and gate retryLoadData. That method reads currentCategoryId, which
 * callers must set first.
 */
package app.sticker6

import ads.fragment.BaseMediaPagerAdapter
import androidx.lifecycle.MutableLiveData
import app.editor.model.StorageSource
import mapper.StickerMapper
import app.sticker7.StickerItemUI
import app.util3.StoragePaths
import app.util3.launchMain
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.module.dataprovider.network.model.stickeritems.StickerItemsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class StickerRepository(
    private val mAppDatabase: AppDatabase,
    private val mAPIService: APIService,
    val mDownloadStickerManager: ResourceLiveDataMap
) : BaseMediaPagerAdapter() {

    private var dataLoaded = false
    private var hasData = false
    /**
     * Starts true, so retryLoadData does nothing until a refresh has finished.
     */
    private var loading: Boolean = true

    val resourceLiveData = MutableLiveData<ResourceData<List<StickerItemUI>>>()
    var currentCategoryId: String = ""
    /**
     * Only one page is requested, at offset 0; later pages are never fetched.
     */
    private val pageSize: Int = 200

    fun refreshStickerItems(stickerCategoryId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            loading = true
            mAppDatabase.stickerItemDao().getItemsOfType(
                stickerCategoryId,
                StorageSource.ASSETS
            ).map {
                StickerItemUI(
                    id = it.id,
                    name = it.name,
                    imageThumbnailUrl = it.imageThumbnailUrl,
                    imageUrl = it.imageUrl,
                    categoryId = it.categoryId,
                    typeResource = it.typeResource
                )
            }
                .run {
                    hasData = this.isNotEmpty()
                    if (hasData) {
                        postResource(ResourceData.success(this))
                    }
                }
            // Sorting keeps only the digits of a name, so "a10b2.png" sorts as 102. Names with no
            // digits give null, which sortedBy puts first.
            if (hasData.not()) {
                listLocalStickers(stickerCategoryId).let {
                    hasData = it.isNotEmpty()
                    // An empty success is posted here too, so observers can briefly see an empty
                    // list before the fallback sources answer.
                    postResource(ResourceData.success(it.sortedBy { it.name.filter { it.isDigit() }.toIntOrNull() }))
                }
            }
            // Either the database or the folder had items, so the network is skipped.
            if (hasData) {
                loading = false
                return@launch
            }
            // This result is posted first and is replaced by the network list when the fetch
            // succeeds.
            loadAssetStickers(stickerCategoryId).apply {
                postResource(ResourceData.success(this.sortedBy { it.name.filter { it.isDigit() }.toIntOrNull() }))
            }
            // A failed fetch returns null and posts nothing, so the previous value stays visible
            // and no error state is set.
            fetchStickerItems(stickerCategoryId)?.let {
                postResource(ResourceData.success(it.sortedBy { it.name.filter { it.isDigit() }.toIntOrNull() }))
            }
            loading = false
        }
    }

    /** The sticker page's names: the download-state map, a retry and a reload of one category. */
    val downloadFirebase: ResourceLiveDataMap
        get() = mDownloadStickerManager

    fun reload() = retryLoadData()

    fun loadCategory(categoryId: String) = refreshStickerItems(categoryId)

    fun retryLoadData() {
        CoroutineScope(Dispatchers.IO).launch {
            // This runs only after a refresh has ended with nothing found and no successful fetch.
            if (dataLoaded.not() && hasData.not() && loading.not()) {
                listLocalStickers(currentCategoryId).let {
                    // A non-empty folder sets dataLoaded, which blocks later retries.
                    dataLoaded = it.isNotEmpty()
                    hasData = hasData || it.isNotEmpty()
                    postResource(ResourceData.success(it.sortedBy { it.name.filter { it.isDigit() }.toIntOrNull() }))
                }
                fetchStickerItems(currentCategoryId)?.let {
                    postResource(ResourceData.success(it.sortedBy { it.name.filter { it.isDigit() }.toIntOrNull() }))
                }
                loading = false
            }
        }
    }

    /**
     * Rows are saved to the database before mapping. Any exception, including a failed insert,
     * yields null and leaves dataLoaded false. Missing fields become empty strings, and a missing
     * list becomes an empty list.
     */
    private suspend fun fetchStickerItems(stickerCategoryId: String): List<StickerItemUI>? {
        return try {
            mAPIService.getStickerItems(stickerCategoryId, pageSize, 0).apply {
                storeStickerItemsDatabase(this, stickerCategoryId)
                dataLoaded = true
            }.stickerItemResponses?.map {
                StickerItemUI(
                    id = it.id ?: "",
                    name = it.name ?: "",
                    imageThumbnailUrl = it.imageThumbnailUrl ?: "",
                    imageUrl = it.imageUrl ?: "",
                    categoryId = stickerCategoryId,
                    typeResource = StorageSource.INTERNET
                )
            } ?: ArrayList()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns database rows for the category whose type is anything other than ASSETS.
     */
    private suspend fun loadAssetStickers(stickerCategoryId: String): List<StickerItemUI> {
        return mAppDatabase.stickerItemDao().getItemsNotOfType(
            stickerCategoryId,
            StorageSource.ASSETS
        ).map {
            StickerItemUI(
                id = it.id,
                name = it.name,
                imageThumbnailUrl = it.imageThumbnailUrl,
                imageUrl = it.imageUrl,
                categoryId = it.categoryId,
                typeResource = it.typeResource
            )
        }
    }

    fun postResource(resourceData: ResourceData<List<StickerItemUI>>) {
        // LiveData.value may only be set on the main thread, so the write is handed to launchMain.
        launchMain { resourceLiveData.value = resourceData }
    }

    private fun listLocalStickers(stickerCategoryId: String): ArrayList<StickerItemUI> {
        val list = ArrayList<StickerItemUI>()
        val folder = File(StoragePaths.getStickerPath(stickerCategoryId))
        // listFiles returns null when the folder is missing or unreadable, which is treated here
        // as an empty folder.
        val files = folder.listFiles() ?: emptyArray()
        if (!folder.exists() || !folder.isDirectory || files.isEmpty()) return list

        // Ids are indexes over every listed entry, so skipped subfolders leave gaps. For example,
        // entries [dir, a.png] give a.png the id "1".
        for ((index, file) in files.withIndex()) {
            if (file.isFile) {
                list.add(
                    StickerItemUI(
                        id = index.toString(),
                        name = file.name,
                        imageThumbnailUrl = file.path,
                        imageUrl = file.path,
                        categoryId = stickerCategoryId,
                        typeResource = StorageSource.EXTERNAL_STORAGE,
                        isDownloading = false
                    )
                )
            }
        }
        return list
    }

    private suspend fun storeStickerItemsDatabase(
        response: StickerItemsResponse,
        stickerCategoryId: String
    ) {
        // Each mapped row is inserted one at a time. A null item list returns without writing
        // anything.
        response.stickerItemResponses?.map {
            StickerMapper.stickerItemToModel(
                it,
                stickerCategoryId
            )
        }
            ?.forEach {
                mAppDatabase.stickerItemDao().insertItem(it)
            } ?: return
    }
}
