/*
 * Loads background categories from the API or from the local database and maps each one to a
 * MineBexTemplate. fetchCategories caches every entry while it maps them and reports failures
 * through categoriesLiveData instead of throwing. loadCachedCategories reads the cached rows back
 * without a network call.
 */
package com.valdaza.minebex.ui.shop.background

import ads.fragment.SingleLiveEvent

import app.collage.model.MineBexTemplate
import app.util3.AppUtils
import app.util3.launchMain

import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.module.dataprovider.network.model.picture.category.PictureCategory
import com.valdaza.minebex.ui.shop.BaseShopViewModel
import com.valdaza.minebex.ui.shop.DownloadShopRepository

import mapper.PictureMapper

class MimeVioViewModel(
    private val apiService: APIService,
    private val appDatabase: AppDatabase,
    downloadShopRepository: DownloadShopRepository,
) : BaseShopViewModel(downloadShopRepository) {

    var categoriesLoaded = false

    // Separate LiveData for categories
    val categoriesLiveData = SingleLiveEvent<ResourceData<List<MineBexTemplate>>>()

    /**
     * Posts to the main thread because setValue must run there, so the suspend loaders can call
     * this from a background coroutine.
     */
    fun publishResourceData(resourceData: ResourceData<List<MineBexTemplate>>) {
        launchMain {
            categoriesLiveData.setValue(resourceData)
        }
    }

    suspend fun loadCachedCategories(): List<MineBexTemplate> {
        // Queries with the same type value, 2, that fetchCategories sends to the API.
        return appDatabase.backgroundDao().getCategories(2)
            .map {
                MineBexTemplate(
                    id = it.id,
                    thumbnail = it.thumbnailUrl,
                    homeThumbnail = it.homeBanner,
                    name = it.name,
                    number = it.totalItems,
                    zipUrl = it.zipUrl,
                    1,
                    isPro = it.isPro,
                    vipLevel = it.vipLevel
                )
            }
    }


    suspend fun fetchCategories(): List<MineBexTemplate>? {
        var categories: List<MineBexTemplate>? = null
        try {
            val response = apiService.getBackgroundCategories(
                language = AppUtils.getDeviceLanguage(),
                type = 2
            )
            // Set as soon as the call returns and before mapping, so it stays true even if a later
            // insert fails.
            categoriesLoaded = true
            val pictures: List<PictureCategory>? = response.pictureCategories
            // Null when the response has no list. Each entry is written to the cache before its
            // template is built, and null fields fall back to empty strings or 0.
            categories = pictures?.map {
                appDatabase.backgroundDao().insert(PictureMapper.pictureCategoryToModel(it))

                MineBexTemplate(
                    id = it.id ?: "",
                    thumbnail = it.logoThumbnailUrl ?: "",
                    homeThumbnail = it.homeThumbnailUrl ?: "",
                    name = it.name ?: "",
                    number = it.totalItems ?: 0,
                    zipUrl = it.zipFileUrl ?: "",
                    1,
                    isPro = it.isPro,
                    vipLevel = it.level_vip ?: 0
                )
            }
        } catch (e: Exception) {
            e.toString()
            // Any failure, from the network or the database, ends here: an error with an empty
            // message is published and null is returned.
            publishResourceData(ResourceData.error(message = ""))
        }

        return categories
    }
}
