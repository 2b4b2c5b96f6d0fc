/*
 * Holds the sticker category state and the data access that the refresh coroutines drive.
 * stateLiveData, also exposed as stickerCategories, carries the published list. items,
 * downloadRecords and refreshing are working state written by those coroutines. The database and
 * API service are created lazily on first use through the provider objects. Both loaders stamp
 * each category with its download time from downloadRecords and sort the most recently downloaded
 * first.
 */
package sticker

import androidx.lifecycle.MutableLiveData
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.model.stickercategories.StickerCategoriesResponse
import app.sticker4.StickerTimeDownloadedEntity
import app.sticker7.StickerCategoriesUI
import app.sticker7.StickerCategoryUI
import app.editor.model.StorageSource as Source
import app.customview.StateHolder
import app.customview.ResourceDataParcelable
import app.util3.AppUtils
import mapper.StickerMapper

class StickerControllerViewModel : StateHolder {
    var loadedFromInternet = false
    val stateLiveData = MutableLiveData<ResourceDataParcelable<StickerCategoriesUI>>()
    val stickerCategories = stateLiveData

    /**
     * The snapshot is whatever value stateLiveData last received, null before the first post.
     */
    override fun getState(): StickerViewState {
        return StickerViewState(stateLiveData.value)
    }

    // region non-state property
    object DatabaseProvider : () -> AppDatabase {
        override fun invoke(): AppDatabase {
            return AppDatabase.getInstance()
        }
    }
    object ApiServiceProvider : () -> APIService {
        override fun invoke(): APIService {
            return APIClient().createService(APIService::class.java)
        }
    }
    /**
     * JvmName renames the generated getter on the JVM, so it does not clash with the public
     * getDatabase().
     */
    @get:JvmName("databaseInstance")
    private val database by lazy(DatabaseProvider)
    private val apiService by lazy(ApiServiceProvider)
    // endregion

    // region override functions
    fun onAction(action: StickerViewState) {
    }
    // endregion

    // region get data function
    fun getDatabase(): AppDatabase {
        return database
    }
    var items = arrayListOf<StickerCategoryUI>()
    var downloadRecords = arrayListOf<StickerTimeDownloadedEntity>()
    /**
     * Passed as the limit of the single remote request, which always starts at offset 0.
     */
    val pageSize = 50
    var refreshing = true
    suspend fun loadAssetStickers(): List<StickerCategoryUI> {
        return getDatabase().stickerCategoryDao().getAll(Source.ASSETS).map {
            val concatenated = StickerMapper.toModel(it)
            val downloadedStickerCategories = this.downloadRecords.find { category -> category.id == concatenated.id }
            // Categories with no download record get Long.MIN_VALUE, so they sort after every
            // downloaded one, and ties break by ascending id. Example: downloaded ids 7 and 3 at
            // times 200 and 100, plus undownloaded ids 5 and 2, order as 7, 3, 2, 5.
            concatenated.timeDownloaded = downloadedStickerCategories?.timeDownloaded ?: Long.MIN_VALUE
            concatenated
        }.sortedWith(compareByDescending<StickerCategoryUI> { it.timeDownloaded }.thenBy { it.id })
    }

    suspend fun loadRemoteStickers(): List<StickerCategoryUI>? {
        return try {
            val stickerCategoriesResponse =
                apiService.getStickerCategories(
                    language = AppUtils.getDeviceLanguage(),
                    limit = pageSize,
                    offset = 0
                )
            // The response is stored before mapping, replacing earlier internet rows; if storing
            // throws, the method returns null.
            storeStickerCategoriesDatabase(stickerCategoriesResponse)
            // Set only after a successful request and store, and never reset here.
            loadedFromInternet = true
            val fromInternet = stickerCategoriesResponse.stickerCategoryResponses?.map {
                val concatenated = StickerMapper.stickerCategoryResponseToEntity(it)
                val downloadedStickerCategories = this.downloadRecords.find { category -> category.id == concatenated.id }
                concatenated.timeDownloaded = downloadedStickerCategories?.timeDownloaded ?: Long.MIN_VALUE
                concatenated
            }?.sortedWith(compareByDescending<StickerCategoryUI> { it.timeDownloaded }.thenBy { it.id })
            fromInternet
        } catch (e: Exception) {
            e.toString()
            null
        }
    }
    // endregion

    // region database sticker
    suspend fun storeStickerCategoriesDatabase(stickerCategoriesResponse: StickerCategoriesResponse){
        // replace the previously stored internet categories
        getDatabase().stickerCategoryDao().deleteBySource(Source.INTERNET)
        // Categories are inserted one at a time; a null category list leaves the internet source
        // empty after the delete.
        stickerCategoriesResponse.stickerCategoryResponses?.forEach {
            val stickerCategory = StickerMapper.stickerCategoryToEntity(it, Source.INTERNET)
            getDatabase().stickerCategoryDao().insertFromInternet(stickerCategory)
        }
    }
    // endregion

}
