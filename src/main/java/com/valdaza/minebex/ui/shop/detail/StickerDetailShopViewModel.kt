/*
 * Drives a sticker pack detail screen and publishes the pack's thumbnail list through
 * resourceLiveData. init stores the pack id in categoryId and hands a StickerDetailInitCheck to
 * launchIO. fetchStickers posts loading, then a local list from disk files or cached rows, then
 * the server list. Fetching from the server also replaces the pack's cached rows. categoryId must
 * be set before any fetch, because every lookup keys on it.
 */
package com.valdaza.minebex.ui.shop.detail

import androidx.lifecycle.MutableLiveData
import ads.fragment.SingleLiveEvent
import app.util3.StoragePaths
import app.util3.launchIO
import app.util3.launchMain
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.module.dataprovider.network.model.stickeritems.StickerItemsResponse
import com.valdaza.minebex.ui.shop.BaseDownloadShopViewModel
import com.valdaza.minebex.ui.shop.DownloadShopRepository
import mapper.StickerMapper
import o4.DigitOrderFileComparator
import o4.DigitOrderItemComparator
import o4.StickerDetailInitCheck
import o4.StickerItemNumberComparator
import java.io.File

class StickerDetailShopViewModel(
    val mAppDatabase: AppDatabase,
    val mAPIService: APIService,
    downloadShopRepository: DownloadShopRepository
) : BaseDownloadShopViewModel(downloadShopRepository) {
    val loadingState = SingleLiveEvent<Boolean>()
    /**
     * Set true after a remote fetch is cached, and never reset in this class.
     */
    var loaded: Boolean = false
    val pageSize = 100
    var categoryId: String = ""
    val resourceLiveData: MutableLiveData<ResourceData<List<String>>> = MutableLiveData()

    /** Opens the screen on one sticker pack: its downloaded state first, then its stickers. */
    fun init(id: String, zipUrl: String) {
        categoryId = id
        launchIO(StickerDetailInitCheck(id, zipUrl, this))
    }

    suspend fun fetchStickers() {
        // A call can post up to three values: loading, then the local list if it is non-empty,
        // then the remote list or an error.
        postResourceData(ResourceData.loading())
        // Load offline first
        val stickerPaths = getStickerPaths()
        if (stickerPaths.isNotEmpty()) {
            postResourceData(ResourceData.success(stickerPaths))
        }

        // Load online
        val stickerItemResponse = fetchRemoteThumbnails()
        stickerItemResponse?.let {
            postResourceData(ResourceData.success(stickerItemResponse))
        }
    }

    suspend fun getStickerPaths(): List<String> {
        // Database rows give the fallback order. If the pack folder has any entries, its plain
        // files replace that list entirely. A folder holding only subfolders therefore yields an
        // empty list.
        var stickerPaths = mAppDatabase.stickerItemDao().getItemsByCategory(categoryId)
            .sortedWith(DigitOrderItemComparator())
            .map {
                it.imageThumbnailUrl
            }
        val stickerPath = StoragePaths.getStickerPath(categoryId)
        val stickerDir = File(stickerPath)

        // listFiles returns null when the path is missing or is not a directory, so the empty
        // array keeps the check below from throwing.
        val files = stickerDir.listFiles() ?: emptyArray()
        // Downloaded files on disk take precedence over the database entries
        if (stickerDir.exists() && stickerDir.isDirectory && files.isNotEmpty()) {
            val stickerFiles = files.filter { it.isFile }
                .sortedWith(DigitOrderFileComparator())
                .map { file -> file.path }
            stickerPaths = stickerFiles
        }
        return stickerPaths
    }

    /**
     * Requests the first page of up to pageSize (100) items. The response is cached before
     * mapping, so the database matches the server even if mapping fails. Returns null after
     * posting an error, or when the response has no item list.
     */
    suspend fun fetchRemoteThumbnails(): List<String>? {
        var stickers: List<String>? = null
        try {
            val stickerItemResponse: StickerItemsResponse =
                mAPIService.getStickerItems(categoryId, pageSize, 0)
            storeStickerItemsDatabase(stickerItemResponse, categoryId)
            try {
                loaded = true
                stickerItemResponse.stickerItemResponses?.sortedWith(StickerItemNumberComparator())
                    ?.map { sticker ->
                        val stickerThumbnail = sticker.imageThumbnailUrl ?: ""
                        stickerThumbnail
                    }?.let {
                        stickers = it
                    }
            } catch (e: Exception) {
                postResourceData(ResourceData.error(null, ""))
            }
        } catch (ignored: Exception) {
            postResourceData(ResourceData.error(null, ""))
        }
        return stickers
    }

    fun postResourceData(resourceData: ResourceData<List<String>>) {
        // LiveData.setValue must run on the main thread, and callers here run in suspend code that
        // may not be on it.
        launchMain {
            resourceLiveData.value = resourceData
        }
    }

    suspend fun storeStickerItemsDatabase(response: StickerItemsResponse, categoryId: String) {
        // Old rows are deleted first. If the response has no item list, the function returns right
        // after the delete, leaving the pack with no cached rows.
        mAppDatabase.stickerItemDao().deleteItemsByCategory(categoryId)
        val stickerItemEntities =
            response.stickerItemResponses?.map { stickerItemResponses ->
                StickerMapper.stickerItemToModel(stickerItemResponses, categoryId)
            } ?: return
        for (stickerItemEntity in stickerItemEntities) {
            mAppDatabase.stickerItemDao().insertItem(stickerItemEntity)
        }
    }
}
