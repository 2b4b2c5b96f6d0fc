/*
 * Loads home-page categories and favorite frames from the network and the local database, caching
 * each network result in the database. Each refresh posts cached data first and then posts fresh
 * server data, so a failed request still leaves the cached list on screen. Three LiveData fields
 * carry results to observers. The loaded flags make the retry methods skip work after a successful
 * load, and localFavorites holds bundled asset frames that stand in whenever a favorites list
 * comes back empty.
 */
package app.main.tasks

import ads.fragment.BaseMediaPagerAdapter
import androidx.lifecycle.MutableLiveData
import app.collage.model.MineBexTemplate
import app.editor.model.StorageSource
import app.frame4.FrameItem
import app.util3.AppUtils
import app.util3.launchMain
import collage.material.CollageMaterial
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import data.frame.FrameItemV2
import mapper.FrameItemMapper
import mapper.PictureMapper
import mapper.StickerMapper

class MainRepository(
    val database: AppDatabase,
    private val apiService: APIService
) : BaseMediaPagerAdapter() {

    /**
     * Set only after a successful network load, so retryHomePage does nothing once the home page
     * has arrived.
     */
    private var homePageLoaded = false
    private var favoriteLoaded = false
    /**
     * Number of items asked for in the single favorites request, which always uses offset 0.
     */
    private val pageSize = 15

    /**
     * Fetches the home page for the device language and maps background categories (type code 1)
     * and then sticker categories (type code 2) into one list, inserting each category into the
     * database as it goes. Null entries are skipped, and null fields become empty strings or 0. It
     * returns an empty list when both lists are absent, and null on any exception. Rows inserted
     * before the failure stay in the database.
     */
    suspend fun loadHomePage(): ArrayList<MineBexTemplate>? {
        val result = ArrayList<MineBexTemplate>()
        try {
            val response = apiService.getHomePage(AppUtils.getDeviceLanguage())
            val backgroundCategories = response.backgroundCategories
            if (!backgroundCategories.isNullOrEmpty()) {
                result.addAll(backgroundCategories.mapNotNull { pictureCategoryResponse ->
                    if (pictureCategoryResponse != null) {
                        database.backgroundDao().insert(PictureMapper.pictureCategoryToModel(pictureCategoryResponse))
                        MineBexTemplate(
                            pictureCategoryResponse.id ?: "",
                            pictureCategoryResponse.logoThumbnailUrl ?: "",
                            pictureCategoryResponse.homeThumbnailUrl ?: "",
                            pictureCategoryResponse.name ?: "",
                            pictureCategoryResponse.totalItems ?: 0,
                            pictureCategoryResponse.zipFileUrl ?: "",
                            1,
                            isPro = pictureCategoryResponse.isPro,
                            vipLevel = pictureCategoryResponse.level_vip ?: 0
                        )
                    } else null
                })
            }
            val stickerCategories = response.stickerCategories
            if (!stickerCategories.isNullOrEmpty()) {
                result.addAll(stickerCategories.mapNotNull { stickerCategoryResponse ->
                    if (stickerCategoryResponse != null) {
                        database.stickerCategoryDao().insert(
                            StickerMapper.stickerCategoryToModel(
                                stickerCategoryResponse,
                                StorageSource.INTERNET
                            )
                        )
                        MineBexTemplate(
                            stickerCategoryResponse.id ?: "",
                            stickerCategoryResponse.logoThumbnailUrl ?: "",
                            stickerCategoryResponse.homeUrl ?: "",
                            stickerCategoryResponse.name ?: "",
                            stickerCategoryResponse.totalItems ?: 0,
                            stickerCategoryResponse.linkZip ?: "",
                            2,
                            isPro = stickerCategoryResponse.isPro,
                            vipLevel = stickerCategoryResponse.level_vip ?: 0
                        )
                    } else null
                })
            }
            homePageLoaded = true
            return result
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Posts the database copy first, then replaces it with the server copy only when the request
     * succeeds. postValue lets this run off the main thread.
     */
    suspend fun refreshHomePage() {
        // push categories from db cached
        homeLiveData.postValue(ResourceData.success(loadStickerCategories()))
        // load home page from internet
        val freshPhoto = loadHomePage()
        if (freshPhoto != null) {
            homeLiveData.postValue(ResourceData.success(freshPhoto))
        }
    }

    suspend fun retryHomePage() {
        // Prevents a second request once loadHomePage has succeeded. A failed load leaves the flag
        // false, so retrying is still allowed.
        if (homePageLoaded) return
        val freshPhoto = loadHomePage()
        if (freshPhoto != null) {
            homeLiveData.postValue(ResourceData.success(freshPhoto))
        }
    }

    /**
     * Rebuilds the home list from the database, with background categories before sticker
     * categories. It uses the same type codes as loadHomePage, so cached and fresh lists are
     * ordered alike.
     */
    suspend fun loadStickerCategories(): ArrayList<MineBexTemplate> {
        val result = arrayListOf<MineBexTemplate>()
        val backgroundCategories = database.backgroundDao().getCategories(true)
        result.addAll(backgroundCategories.map { pictureCategoryEntity ->
            MineBexTemplate(
                pictureCategoryEntity.id,
                pictureCategoryEntity.thumbnailUrl,
                pictureCategoryEntity.homeBanner,
                pictureCategoryEntity.name,
                pictureCategoryEntity.totalItems,
                pictureCategoryEntity.zipUrl,
                1,
                isPro = pictureCategoryEntity.isPro,
                vipLevel = pictureCategoryEntity.vipLevel
            )
        })
        val stickerCategories = database.stickerCategoryDao().getCategories(true)
        result.addAll(stickerCategories.map { stickerCategoryEntity ->
            MineBexTemplate(
                stickerCategoryEntity.id,
                stickerCategoryEntity.logoThumbnailUrl,
                stickerCategoryEntity.homeUrl,
                stickerCategoryEntity.name,
                stickerCategoryEntity.totalItems,
                stickerCategoryEntity.linkZip,
                2,
                isPro = stickerCategoryEntity.isPro,
                vipLevel = stickerCategoryEntity.vipLevel
            )
        })
        return result
    }

    // --------------- FAVORITES -----------------

    val favoriteLiveData = MutableLiveData<ResourceData<List<FrameItem>>>()
    val detailLiveData = MutableLiveData<ResourceData<CollageMaterial>>()
    /**
     * Receives the cached list and then the fresh list from refreshHomePage and retryHomePage.
     */
    val homeLiveData = MutableLiveData<ResourceData<List<MineBexTemplate>>>()

    /**
     * Asset frames filled by refreshFavorite. They serve as the fallback when a favorites list is
     * empty. Until refreshFavorite runs, this list is empty.
     */
    private var localFavorites = arrayListOf<FrameItem>()

    /**
     * Requests one page of frames and maps the same results three ways. First, into FrameItem for
     * the return value, using a fixed category id. Second, into rows under "Favorite_new" via
     * replaceFavoritesInDatabase. Third, into FrameItemV2 rows via insertFavorites. If results is
     * null, it returns an empty list and leaves the database untouched. It returns null on any
     * exception.
     */
    private suspend fun loadFrameFavoriteFromServer(): List<FrameItem>? {
        try {
            val response = apiService.getFrameItems(
                categoryId = "",
                pageSize = pageSize,
                offset = 0
            )
            val result = response.results?.map { data ->
                FrameItemMapper.responseToFrameEntity(data, "5701338281279488")
            } ?: arrayListOf()
            response.results?.let { results ->
                replaceFavoritesInDatabase(result = ArrayList(results.map { data ->
                    FrameItemMapper.responseToCollageFrame(
                        data, "Favorite_new",
                        StorageSource.INTERNET, "Favorite_new"
                    )
                }))
            }
            response.results?.let { results ->
                insertFavorites(ArrayList(results.map { data ->
                    FrameItemMapper.responseToFavoriteFrame(data)
                }))
            }
            favoriteLoaded = true
            return result
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Deletes the whole "Favorite_new" category before inserting, so each load replaces the stored
     * favorites instead of adding to them.
     */
    suspend fun replaceFavoritesInDatabase(result: ArrayList<data.frame.FrameItem>) {
        database.frameItemDao().deleteByCategory("Favorite_new")
        result.forEach { frame ->
            database.frameItemDao().insert(frame)
        }
    }

    suspend fun insertFavorites(favorites: ArrayList<FrameItemV2>) {
        // Clears existing rows first so repeated loads do not leave earlier favorites alongside
        // the new ones.
        database.frameItemV2Dao().deleteItemsByCategory()
        favorites.forEach {
            database.frameItemV2Dao().insertItem(it)
        }
    }

    /**
     * Reads the cached favorites stored under "Favorite_new" from the internet source and copies
     * each entity field by field into a FrameItem for display.
     */
    suspend fun loadFavoritesFromDatabase(): ArrayList<FrameItem> {
        return arrayListOf<FrameItem>().also {
            val tmp = database.frameItemV2Dao().getItemsByCategoryAndType(
                "Favorite_new",
                StorageSource.INTERNET
            )
            tmp.forEach { entity ->
                it.add(
                    FrameItem(
                        entity.itemId,
                        entity.frameName,
                        entity.numberFrame,
                        entity.thumbnailUrl,
                        entity.originImageUrl,
                        entity.categoryId,
                        entity.description,
                        entity.coordinates,
                        entity.typeResource,
                        frameExtensionInfo = entity.frameExtensionInfo,
                        isPro = entity.isPro,
                        dataStickerCoordinates = entity.dataStickerCoordinates
                    )
                )
            }
        }
    }

    /**
     * Runs in three stages: build the asset fallback, emit the cached list, then fetch from the
     * server. For example, with 0 cached rows the first emission is the asset list followed by
     * loading. A server reply of 5 frames then shows only those 5, while a reply of 0 frames shows
     * the assets again.
     */
    suspend fun refreshFavorite() {
        // mapping asset favorite
        localFavorites =
            ArrayList(
                database.frameItemDao().findByLocalCategoryAndType(StorageSource.ASSETS)
                    .map { FrameItemMapper.collageFrameToEntity(it) }
            )

        val list = loadFavoritesFromDatabase()

        val firstPage = arrayListOf<FrameItem>().also {
            if (list.isEmpty()) {
                // Assets are shown only when nothing is cached, so they never mix with cached
                // favorites.
                it.addAll(0, localFavorites)
            }
            it.addAll(list)
        }
        // push data cached
        val firstPageData: ResourceData<List<FrameItem>> = ResourceData.success(firstPage)
        // LiveData.value must be set on the main thread, so every emission goes through
        // launchMain.
        launchMain { favoriteLiveData.value = firstPageData }
        if (list.isEmpty()) {
            // nothing cached yet, show loading
            val loadingData: ResourceData<List<FrameItem>> = ResourceData.loading()
            launchMain { favoriteLiveData.value = loadingData }
        }
        // load internet
        val favoriteInternetInternet = loadFrameFavoriteFromServer()
        // On a network failure nothing more is emitted. The cached list, or the loading state when
        // the cache was empty, stays as the last value.
        if (favoriteInternetInternet != null) {
            val merged = arrayListOf<FrameItem>().also {
                if (favoriteInternetInternet.isEmpty()) {
                    it.addAll(0, localFavorites)
                }
                it.addAll(favoriteInternetInternet)
            }
            val mergedData: ResourceData<List<FrameItem>> = ResourceData.success(merged)
            launchMain { favoriteLiveData.value = mergedData }
        }
    }

    suspend fun retryFavorite() {
        // Skips the request after any successful server load, even one that returned no frames.
        if (favoriteLoaded) return
        val favoriteInternet = loadFrameFavoriteFromServer()
        if (favoriteInternet != null) {
            val merged = arrayListOf<FrameItem>().also {
                // Falls back to whatever localFavorites holds from the last refreshFavorite call.
                if (favoriteInternet.isEmpty()) {
                    it.addAll(0, localFavorites)
                }
                it.addAll(favoriteInternet)
            }
            val mergedData: ResourceData<List<FrameItem>> = ResourceData.success(merged)
            launchMain { favoriteLiveData.value = mergedData }
        }
    }
}
