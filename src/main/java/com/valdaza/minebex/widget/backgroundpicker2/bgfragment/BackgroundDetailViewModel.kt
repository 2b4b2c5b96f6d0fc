/*
 * Loads the backgrounds for the category id held in query. It publishes the cached database rows
 * first and the network result second, and sends every result through publishResult to set the
 * selection flags. fetchRemoteBackgrounds stores what it fetched under query, so later local
 * queries return those rows.
 */
package com.valdaza.minebex.widget.backgroundpicker2.bgfragment

import background.BackgroundData
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.BaseDownloadShopViewModel
import com.valdaza.minebex.ui.shop.DownloadShopRepository
import app.background.BackgroundDetailPostResult
import ads.fragment.SingleLiveEvent
import mapper.PictureMapper
import app.picture.ResourceType
import app.util3.ColorPrefs
import app.util3.TimestampCache
import app.util3.launchMain

class BackgroundDetailViewModel(
    private val mAppDatabase: AppDatabase,
    private val mAPIService: APIService,
    mDownloadShopRepository: DownloadShopRepository
) : BaseDownloadShopViewModel(mDownloadShopRepository) {
    val loadingState = SingleLiveEvent<Boolean>()
    val backgroundsLiveData = SingleLiveEvent<ResourceData<List<BackgroundData>>>()
    /**
     * This is set to true only after a fetch and store succeed; nothing shown here resets it.
     */
    var isLoaded = false
    /**
     * Set this before loading, because it serves as the local lookup key, the request filter and
     * the category stamped on stored rows.
     */
    var query = ""

    /**
     * Observers receive a loading result first, then a cached success only if rows exist, then
     * either the remote success or an error.
     */
    suspend fun loadBackgrounds() {
        publishResult(ResourceData.loading())
        val cachedBackgrounds = queryLocalBackgrounds()
        if (!cachedBackgrounds.isNullOrEmpty()) {
            publishResult(ResourceData.success(cachedBackgrounds))
        }

        val remoteBackgrounds = fetchRemoteBackgrounds()
        if (remoteBackgrounds != null) {
            publishResult(ResourceData.success(remoteBackgrounds))
        }
    }

    /**
     * If no rows match, takeIf skips addAll, so the result is an empty list.
     */
    suspend fun queryLocalBackgrounds() = arrayListOf<BackgroundData>().apply {
        mAppDatabase.pictureDao().getPicturesByCategory(
            query
        ).takeIf { it.isNotEmpty() }?.let { addAll(it.map { pictureEntity ->
            PictureMapper.itemModelToPictureEntity(pictureEntity)
        }) }
    }

    suspend fun fetchRemoteBackgrounds()  = try {
        // This requests up to 100 items from offset 0. A null item list becomes empty, so it still
        // counts as success and publishes an empty list.
        val backgrounds = mAPIService.getPictureItems(100, 0, query).pictureItems?.mapTo(
            arrayListOf(), {PictureMapper.pictureItemToEntity(it, ResourceType.BACKGROUND)}
        ) ?: arrayListOf()

        // Items are converted back to entity form tagged with query and inserted one by one.
        backgrounds.mapTo(arrayListOf(), { itemModel ->
            PictureMapper.pictureEntityToItemModel(itemModel, query)
        }).forEach {
            mAppDatabase.pictureDao().insert(it)
        }
        isLoaded = true
        backgrounds
    } catch (e: Exception) {
        TimestampCache.timestamps
        e.toString()
        publishResult(ResourceData.error(message = ""))
        null
    }

    fun publishResult(result: ResourceData<List<BackgroundData>>) {
        // Results with null data are skipped. Otherwise, items whose id matches the saved
        // selection are marked selected and all others are cleared.
        result.data?.forEach { eachItem ->
            eachItem.isSelected = ColorPrefs.selectedBackgroundId == eachItem.id
        }
        launchMain(BackgroundDetailPostResult(this, result))
    }
}
