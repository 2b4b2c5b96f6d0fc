/*
 * Holds the state of a background picker: two picture results kept in LiveData, a one-shot event
 * for the category list and one for the outcome of a download. loadCategories fetches categories
 * from the API, inserts each into the database and then reads them back through
 * loadCategoriesFromDatabase, so the list it returns comes from stored rows rather than from the
 * response. getState packs the two LiveData values into a BackgroundViewState so they can be
 * saved.
 */
package background

import androidx.lifecycle.MutableLiveData
import ads.fragment.SingleLiveEvent
import app.collage.picker.MediaItem
import app.customview.ResourceDataParcelable
import app.customview.StateHolder
import app.customview.ViewState
import app.picture.model.PicturesUi
import app.util3.AppUtils
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import mapper.PictureMapper

class BackgroundViewModel : StateHolder {

    val photosLiveData = MutableLiveData<ResourceDataParcelable<PicturesUi>>()

    val patternsLiveData = MutableLiveData<ResourceDataParcelable<PicturesUi>>()

    /**
     * Created on first use, so building the view model does not open the database.
     */
    private val database by lazy { AppDatabase.getInstance() }

    private val apiService by lazy {
        APIClient().createService(APIService::class.java)
    }

    val categoriesData = SingleLiveEvent<ResourceData<List<MediaItem>>>()

    /**
     * Filled with fixed leading entries by loadCategoriesCoroutine; both loaders put these entries
     * before the fetched categories in each list they post.
     */
    val items = ArrayList<MediaItem>()

    val downloadData = SingleLiveEvent<ResourceData<MediaItem?>>()
    /**
     * Becomes true only after the request and every insert finished without throwing; a caught
     * exception leaves it unchanged.
     */
    var loaded = false

    /**
     * Returns null on any Exception, whether from the request or from an insert, so callers keep
     * whatever list they already posted.
     */
    suspend fun loadCategories(): List<MediaItem>? = try {
        val responseCategories = apiService.getBackgroundCategories(
            language = AppUtils.getDeviceLanguage(),
            type = 2,
        )

        responseCategories.pictureCategories?.map {
            database.backgroundDao().insert(PictureMapper.pictureCategoryToModel(it))
        }
        loaded = true

        loadCategoriesFromDatabase()
    } catch (ex: Exception) {
        null
    }

    override fun restoreState(state: ViewState?) {
        val castState = state as BackgroundViewState?
    }

    suspend fun loadCategoriesFromDatabase(): List<MediaItem> {

        // Reads rows with the same value 2 sent as the request type, and maps them field by field:
        // id becomes folderName, thumbnailUrl goes into description and zipUrl into source, which
        // clickItemCoroutine later reads back as the thumbnail and zip URLs.
        return database.backgroundDao().getCategories(2).map {
            MediaItem(
                folderName = it.id,
                enabled = it.isPro,
                title = it.name,
                description = it.thumbnailUrl,
                source = it.zipUrl,
                tag = it.homeBanner
            )
        }
    }

    /**
     * Either value is null if its LiveData was never set; BackgroundViewState accepts nulls.
     */
    override fun getState(): ViewState {
        return BackgroundViewState(photosLiveData.value, patternsLiveData.value)

    }
}
