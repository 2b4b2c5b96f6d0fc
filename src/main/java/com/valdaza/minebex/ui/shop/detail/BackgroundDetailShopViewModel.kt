package com.valdaza.minebex.ui.shop.detail

import ads.fragment.SingleLiveEvent
import android.util.Log
import app.util3.StoragePaths
import app.util3.launchIO
import app.util3.launchMain
import background.entity.BackgroundItem
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.module.dataprovider.network.model.picture.item.PictureItemsResponse
import com.valdaza.minebex.ui.shop.BaseDownloadShopViewModel
import com.valdaza.minebex.ui.shop.DownloadShopRepository
import java.io.File
import o4.BackgroundDetailInitCheck
import o4.BackgroundDetailRefresh
import o4.BackgroundDetailRetry

class BackgroundDetailShopViewModel(
    val mAppDatabase: AppDatabase,
    val mAPIService: APIService,
    mDownloadShopRepository: DownloadShopRepository
) : BaseDownloadShopViewModel(mDownloadShopRepository) {
    /**
     * Must be set before loading; it selects the rows, the folder and the request.
     */
    var categoryId: String = ""

    val isLoading = SingleLiveEvent<Boolean>()
    val resourceLiveData  = SingleLiveEvent<ResourceData<List<String>>>()

    var isStored = false

    /** Opens the screen on one background pack: its downloaded state first, then its backgrounds. */
    fun loadAndListen(id: String, zipUrl: String) {
        categoryId = id
        launchIO(BackgroundDetailInitCheck(this))
    }

    /** Loads the list again from the server while it has not been loaded yet. */
    fun retryLoad() {
        if (!isStored) launchIO(BackgroundDetailRetry(this))
    }

    /** After a download, the list shows the pack's files. */
    fun refreshPurchaseStatus() {
        launchIO(BackgroundDetailRefresh(this))
    }

    /**
     * Cached entries are posted before the network call, so stored items show while the request is
     * in flight. A failed request still ends in an error post after them.
     */
    suspend fun loadBackgrounds() {
        postResource(ResourceData.Companion.loading())

        val listFile = getListFile()
        if(listFile.isNotEmpty()) {
            postResource(ResourceData.Companion.success(listFile))
        }

        val listItem = getListItem()
        if(listItem != null) {
            postResource(ResourceData.Companion.success(listItem))
        }
    }

    suspend fun getListFile(): List<String> {
        var fileList = mAppDatabase.backgroundDao().getBackgroundsByCategory(categoryId).map {
            it.thumbnailUrl
        }
        // files already downloaded for this category replace the stored thumbnail urls
        val folder = File(StoragePaths.getBackgroundPath(categoryId))
        // listFiles returns null when the folder is missing or is not a directory.
        val files = folder.listFiles() ?: emptyArray()
        if (folder.exists() && folder.isDirectory && files.isNotEmpty()) {
            fileList = files.filter { it.isFile }.map { it.path }
        }
        return fileList
    }

    suspend fun getListItem(): List<String>? {
        return try {
            val response = mAPIService.getPictureItems(100, 0, categoryId)

            val listResponse = response.pictureItems?.mapNotNull {
                it.imageThumbnailUrl
            } ?: arrayListOf()
            postResource(ResourceData.Companion.success(listResponse))

            // store to database data.
            storeBackgroundItemsDatabase(response, categoryId)
            // Stays false if the request or any insert throws.
            isStored = true

            // Like the list posted above, items without a thumbnail are skipped here, so the
            // second success matches the first.
            response.pictureItems?.mapNotNull {
                it.imageThumbnailUrl
            }
        } catch (e: Exception) {
            Log.d("BackgroundDetailShop", e.toString())
            postResource(ResourceData.Companion.error(message = ""))
            null
        }
    }

    fun postResource(resourceData: ResourceData<out List<String>>) {
        // LiveData value can only be set on the main thread, and the loaders run in suspend
        // functions, so every post is routed through launchMain.
        launchMain {
            resourceLiveData.setValue(resourceData)
        }
    }

    suspend fun storeBackgroundItemsDatabase(
        response: PictureItemsResponse,
        categoryId: String
    ) {
        val listBackgroundItem = response.pictureItems?.map {
            BackgroundItem(
                it.id ?: "",
                it.name ?: "",
                categoryId,
                it.imageThumbnailUrl ?: "",
                it.imageUrl ?: ""
            )
        } ?: return

        // Rows are inserted one at a time. A failure midway keeps the earlier rows and reaches
        // getListItem's catch.
        listBackgroundItem.forEach {
            mAppDatabase.backgroundDao().insert(it)
        }
    }

}
