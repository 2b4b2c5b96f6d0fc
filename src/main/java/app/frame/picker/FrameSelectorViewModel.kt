/*
 * Holds the picker's paging fields, two LiveData streams and lazily created database and API
 * access, all used by FrameItemView. setState must receive a BackgroundViewState, since the cast
 * throws otherwise.
 */
package app.frame.picker

import androidx.lifecycle.MutableLiveData
import app.customview.ResourceDataParcelable
import app.customview.StateHolder
import app.customview.ViewState
import app.picture.model.PictureUi
import app.picture.model.PicturesUi
import background.BackgroundViewState
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import mapper.PictureMapper

class FrameSelectorViewModel : StateHolder {

    private var backgroundState: BackgroundViewState? = null

    override fun setState(state: ViewState) {
        backgroundState = state as BackgroundViewState
    }

    override fun getState(): BackgroundViewState? = backgroundState

    val database: AppDatabase by lazy { AppDatabase.getInstance() }
    val apiService: APIService by lazy { APIClient().createService(APIService::class.java) }
    var pageIndex = 0
    val loadState = MutableLiveData<ResourceDataParcelable<PicturesUi>>()
    val pageResult = MutableLiveData<ResourceDataParcelable<PicturesUi>>()
    val pageSize = 10
    /**
     * Gates endless scrolling: the view starts a load only while this is true and sets it back to
     * false itself.
     */
    var pendingLoadMore = false

    /**
     * Maps each picture with PictureMapper, then inserts the results one at a time in list order;
     * an empty list inserts nothing.
     */
    suspend fun saveItemsToDatabase(items: List<PictureUi>) {
        val entities = items.map { model ->
            PictureMapper.pictureEntityToItemModel(model, "")
        }
        entities.forEach { pictureEntity -> database.pictureDao().insert(pictureEntity) }
    }
}
