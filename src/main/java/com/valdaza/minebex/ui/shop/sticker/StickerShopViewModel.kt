/*
 * Supplies sticker categories to the sticker shop as MineBexTemplate items, taken either from the
 * bundled asset rows in the category table or from the remote category API. A network fetch first
 * stores each received category in the table, tagged as an internet source, and then maps the same
 * response to templates. Both paths set storageType to 2 and copy the category fields one to one.
 * Fetch errors reach observers of categoriesLiveData through postCategories, while successful
 * results are only returned.
 */
package com.valdaza.minebex.ui.shop.sticker

import ads.fragment.SingleLiveEvent
import app.editor.model.StorageSource
import app.collage.model.MineBexTemplate
import app.util3.AppUtils
import app.util3.launchMain
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.module.dataprovider.network.model.stickercategories.StickerCategoriesResponse
import com.valdaza.minebex.ui.shop.BaseShopViewModel
import com.valdaza.minebex.ui.shop.DownloadShopRepository
import mapper.StickerMapper

class StickerShopViewModel(
    val apiService: APIService,
    val appDatabase: AppDatabase,
    downloadShopRepository: DownloadShopRepository
) : BaseShopViewModel(downloadShopRepository) {
    /**
     * Becomes true only after the response has been stored; a failing request or insert leaves it
     * false.
     */
    var categoriesLoaded = false
    /**
     * Used as the request limit; because the offset is fixed at 0, fetchCategories receives at
     * most the first 100 categories.
     */
    val pageSize = 100
    val categoriesLiveData = SingleLiveEvent<ResourceData<List<MineBexTemplate>>>()

    /**
     * Reads only rows whose source is ASSETS, so categories stored by
     * storeStickerCategoriesDatabase are not included.
     */
    suspend fun loadAssetStickers(): List<MineBexTemplate> {
        val entities = appDatabase.stickerCategoryDao().getCategories(StorageSource.ASSETS)
        val stickerCategoryModels = entities.map {
            StickerMapper.stickerCategoryModelToEntity(it)
        }
        val stickerCategories = arrayListOf<MineBexTemplate>()
        for (stickerCategoryModel in stickerCategoryModels) {
            // A null vipLevel becomes 0 here, while fetchCategories passes level_vip through
            // unchanged.
            stickerCategories.add(
                MineBexTemplate(
                    id = stickerCategoryModel.id,
                    thumbnail = stickerCategoryModel.thumbnailUrl,
                    homeThumbnail = stickerCategoryModel.homeUrl,
                    zipUrl = stickerCategoryModel.linkZip,
                    name = stickerCategoryModel.name,
                    number = stickerCategoryModel.totalItems,
                    storageType = 2,
                    isPro = stickerCategoryModel.isPro,
                    vipLevel = stickerCategoryModel.vipLevel ?: 0
                )
            )
        }
        return stickerCategories
    }


    suspend fun fetchCategories(): List<MineBexTemplate>? {
        try {
            val response = apiService.getStickerCategories(
                language = AppUtils.getDeviceLanguage(),
                limit = pageSize,
                offset = 0
            )
            // The response is stored before it is mapped, so an insert failure skips the return
            // and falls into the catch.
            storeStickerCategoriesDatabase(response)
            categoriesLoaded = true;
            // A null category list returns null without posting an error, so the return value
            // alone does not tell it apart from a failure; null items are dropped.
            return response.stickerCategoryResponses?.filterNotNull()?.map {
                MineBexTemplate(
                    id = it.id.orEmpty(),
                    thumbnail = it.logoThumbnailUrl.orEmpty(),
                    homeThumbnail = it.homeUrl.orEmpty(),
                    zipUrl = it.linkZip.orEmpty(),
                    name = it.name.orEmpty(),
                    number = it.totalItems ?: 0,
                    storageType = 2,
                    isPro = it.isPro,
                    vipLevel = it.level_vip
                )
            }
        } catch (e: Exception) {
            e.toString()
            // Any exception, from the network or the database, is posted as an error with an empty
            // message.
            postCategories(ResourceData.error(message = ""))
        }
        return null
    }

    /**
     * Sets categoriesLiveData inside launchMain instead of on the caller's thread.
     */
    fun postCategories(resourceData: ResourceData<List<MineBexTemplate>>) {
        launchMain {
            categoriesLiveData.setValue(resourceData)
        }
    }

    /**
     * Inserts one row per non-null category in list order, each tagged INTERNET; a null list
     * inserts nothing.
     */
    suspend fun storeStickerCategoriesDatabase(response: StickerCategoriesResponse) {
        response.stickerCategoryResponses?.let {
            for (stickerCategoryResponse in it.filterNotNull()) {
                appDatabase.stickerCategoryDao().insert(
                    StickerMapper.stickerCategoryToModel(
                        stickerCategoryResponse,
                        StorageSource.INTERNET
                    )
                )
            }
        }
    }
}
