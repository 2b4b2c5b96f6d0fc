/*
 * Downloads background categories of two types (codes 2 and 4) from the API, saves each one to the
 * local picture database, and then rebuilds the picker list from that database.
 * syncCategoriesWithServer finishes all its network work and inserts before it calls
 * loadCachedBackgrounds, so a successful sync returns the whole stored set, including rows saved
 * earlier. The database and API service are created lazily on first use.
 */
package com.valdaza.minebex.widget.backgroundpicker2

import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.base.BaseViewModel
import ads.fragment.SingleLiveEvent
import mapper.PictureMapper
import app.collage.picker.MediaItem
import app.util3.AppUtils
import app.version.VersionCheck

class BackgroundPickerViewModel : BaseViewModel() {
    private val database = lazy { AppDatabase.getInstance() }
    private val apiService = lazy { APIClient().createService(APIService::class.java) }
    val categoriesLiveData = SingleLiveEvent<ResourceData<List<MediaItem>>>()
    val backgroundList = ArrayList<MediaItem>()

    var recentBackgrounds = ArrayList<MediaItem>()

    /**
     * Returns null if anything throws: either request, any insert, the prefs read or the reload.
     * Inserts that ran before the failure stay stored. For example, if the type 2 request succeeds
     * and the type 4 request fails, the type 2 rows are kept but null is returned.
     */
    suspend fun syncCategoriesWithServer(): List<MediaItem>? = try {
        //sync picture categories
        apiService.value.getBackgroundCategories(
            language = AppUtils.getDeviceLanguage(),
            type = 2
        ).pictureCategories?.forEach { pictureCategory ->
            database.value.pictureDao().insert(PictureMapper.pictureCategoryToModel(pictureCategory))
        }
        // This runs only after every type 2 insert above has finished, because the suspend calls
        // execute in sequence.
        apiService.value.getBackgroundCategories(
            language = AppUtils.getDeviceLanguage(),
            type = 4
        ).pictureCategories?.forEach { pictureCategory ->
            database.value.pictureDao().insert(PictureMapper.pictureCategoryToModel(pictureCategory))
        }

        // This is reached only when both syncs succeeded; if nothing is stored under the key, it
        // uses a fresh VersionCheck.
        SharedPrefs.getInstance().getValueOrDefault(VersionCheck(), VersionCheck::class.java, "KEY_VERSION_DATA_CHECK")
            .enableBackgroundCategory()
        // This is the try block's value, so the returned list comes from the database, not from
        // the responses.
        loadCachedBackgrounds()
    } catch (e: Exception) {
        null
    }

    /**
     * Type 4 rows come first, then type 2 rows. For example, 3 type 4 rows and 2 type 2 rows give
     * 5 items, with the type 4 rows at indices 0 to 2. An empty table yields an empty list, not
     * null.
     */
    suspend fun loadCachedBackgrounds(): ArrayList<MediaItem> {
        val arrayList = ArrayList<MediaItem>()
        database.value.pictureDao().getCategories(
            4
        ).forEach { pictureCategory ->
            arrayList.add(MediaItem(
                folderName = pictureCategory.id,
                title = pictureCategory.name,
                description = pictureCategory.thumbnailUrl,
                source = pictureCategory.zipUrl,
                enabled = pictureCategory.isPro,
                tag = pictureCategory.homeBanner
            ))
        }
        database.value.pictureDao().getCategories(
            2
        ).forEach { pictureCategory ->
            arrayList.add(MediaItem(
                folderName = pictureCategory.id,
                title = pictureCategory.name,
                description = pictureCategory.thumbnailUrl,
                source = pictureCategory.zipUrl,
                enabled = pictureCategory.isPro,
                tag = pictureCategory.homeBanner
            ))
        }
        return arrayList
    }
}
