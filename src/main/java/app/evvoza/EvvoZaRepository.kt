/*
 * Fetches frame categories from the network, caches them in the local database, and returns them
 * as DownloadItem lists. fetchFrameCategories first stores the response through
 * storeCategoryDatabase, then saves the device language to SharedPrefs and sets isDataLoaded
 * before mapping. loadFavoriteFrames reads a filtered set back from the database, and
 * postResourceData pushes states to observers of resourceLiveData.
 */
package app.evvoza

import ads.fragment.BaseMediaPagerAdapter
import android.os.LocaleList
import androidx.lifecycle.MutableLiveData
import app.editor.model.StorageSource
import app.frame4.DownloadItem
import app.util3.launchMain
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.module.dataprovider.network.model.evvoza.FrameCategoriesResponse
import data.frame.EvvoZa
import java.util.Locale

class
EvvoZaRepository(
        private val mAPIServiceFrame: APIService,
        private val mAppDatabase: AppDatabase
) : BaseMediaPagerAdapter() {
    // Passed as the limit argument of getFrameCategories, so at most this many categories are
    // requested per fetch.
    private val categoryLimit: Int = 100
    // Set to true only when a fetch gets past storage and the prefs write; nothing in this class
    // sets it back to false.
    var isDataLoaded: Boolean = false
    var needsRefresh = false
    val resourceLiveData = MutableLiveData<ResourceData<List<DownloadItem>>>()
    var categories = ArrayList<DownloadItem>()

    suspend fun fetchFrameCategories(): List<DownloadItem>? {
        return try {
            val frameCategoriesResponse =
                    mAPIServiceFrame.getFrameCategories(null, null, categoryLimit, null, 0)
            // Storage runs before mapping, so if an insert throws, the catch below makes the whole
            // call return null even though the network call succeeded.
            storeCategoryDatabase(frameCategoriesResponse)
            // Takes the first entry of the default LocaleList; for en-US the stored language is
            // "en".
            val currentLocale: Locale = LocaleList.getDefault()[0]
            val language = currentLocale.language

            val instance = SharedPrefs.getInstance()
            instance.putValue(language, "KEY_SAVE_LANGUAGE")

            isDataLoaded = true

            // A null category list maps to an empty list, which callers can tell apart from the
            // null that signals a failure.
            frameCategoriesResponse.evvoZaResponses?.map {
                DownloadItem(
                        itemId = it.id.orEmpty(),
                        itemName = it.categoryName.orEmpty(),
                        thumbnailUrl = it.categoryLogoUrl.orEmpty(),
                        typeResource = StorageSource.INTERNET
                )
            } ?: ArrayList()
        } catch (e: Exception) {
            // Any exception from the network, database or prefs step yields null, and isDataLoaded
            // keeps its previous value.
            null
        }
    }

    suspend fun loadFavoriteFrames(): List<DownloadItem> {
        // The filter arguments are fixed, so every call returns the same selection from the cached
        // categories.
        val favoriteFrames =
                mAppDatabase.evvoZaDao().getFilteredCategories(
                    "Love_love",
                    "Favorite_new",
                    "5701338281279488",
                    "2"
                )
        return favoriteFrames.map {
            DownloadItem(
                    typeResource = it.typeResource,
                    itemId = it.categoryId,
                    itemName = it.categoryName,
                    thumbnailUrl = it.thumbnailUrl
            )
        }
    }

    fun postResourceData(resourceData: ResourceData<List<DownloadItem>>) {
        // LiveData's value setter must run on the main thread, so the assignment is wrapped in
        // launchMain.
        launchMain {
            resourceLiveData.value = resourceData
        }
    }

    suspend fun storeCategoryDatabase(frameCategoriesResponse: FrameCategoriesResponse) {
        // thumbnailUrl and logoUrl both come from categoryLogoUrl, and each category is inserted
        // by its own call.
        frameCategoriesResponse.evvoZaResponses?.map {
            EvvoZa(
                    categoryId = it.id.orEmpty(),
                    categoryName = it.categoryName.orEmpty(),
                    thumbnailUrl = it.categoryLogoUrl.orEmpty(),
                    logoUrl = it.categoryLogoUrl.orEmpty(),
                    typeResource = StorageSource.INTERNET
            )
        }?.forEach {
            mAppDatabase.evvoZaDao().insertCategory(it)
        }
    }
}
