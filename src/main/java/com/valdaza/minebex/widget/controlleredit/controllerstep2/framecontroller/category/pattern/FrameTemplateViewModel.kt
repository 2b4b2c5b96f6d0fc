/*
 * Loads the frame pictures of one category. fetchFrameStickers asks the API for the first 100
 * frames of mCategoryId and turns each one into a PictureUi marked as an internet frame. It then
 * writes them to the local picture table under that category and sets loaded. loadFromDatabase
 * reads those cached rows back for the same category. mCategoryId is lateinit, so it must be
 * assigned before any of these methods runs. The database and the API service are created lazily
 * on first use.
 */
package com.valdaza.minebex.widget.controlleredit.controllerstep2.framecontroller.category.pattern

import androidx.lifecycle.MutableLiveData
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.base.BaseViewModel
import app.picture.ResourceType
import app.draralio.FrameTemplateRepository
import ads.fragment.SingleLiveEvent
import mapper.PictureMapper.itemModelToPictureEntity
import mapper.PictureMapper.pictureEntityToItemModel
import app.customview.ResourceDataParcelable
import app.editor.model.StorageSource
import app.picture.model.PictureUi
import app.picture.model.PicturesUi
import app.util3.launchMain

class FrameTemplateViewModel(val repository: FrameTemplateRepository) : BaseViewModel() {
    private val _stateLiveData = MutableLiveData<ResourceDataParcelable<PicturesUi>>()
    val state: MutableLiveData<ResourceDataParcelable<PicturesUi>> = _stateLiveData
    val resultFlow = SingleLiveEvent<ResourceData<PictureUi>>()
    var loaded = false
    private val database: AppDatabase by lazy { AppDatabase.getInstance() }
    private val apiService: APIService by lazy { APIClient().createService(APIService::class.java) }

    lateinit var mCategoryId: String

    /**
     * Uses launchMain so that a background coroutine, such as the catch in fetchFrameStickers, can
     * set the state without touching LiveData off the main thread.
     */
    fun setState(resource: ResourceDataParcelable<PicturesUi>) {
        launchMain {
            _stateLiveData.value = resource
        }
    }

    suspend fun loadFromDatabase(): List<PictureUi> {
        val cached = database.pictureDao().getPicturesByCategory(mCategoryId)
        return cached.map { itemModelToPictureEntity(it) }
    }

    suspend fun fetchFrameStickers(): ArrayList<PictureUi>? {
        return try {
            // Asks for a single page: offset 0 and limit 100, so a category with 150 frames yields
            // only the first 100.
            val response = apiService.getFrameSticker(tagId = mCategoryId, limit = 100, offset = 0)
            val results = response.results
            // When results is null, an empty list is still saved and still sets loaded, so an
            // empty list means there were no frames, while null means the call failed.
            val pictures = if (results != null) {
                results.mapTo(ArrayList(results.size)) {
                    // The thumbnail URL fills both image arguments, and a missing name becomes "".
                    PictureUi(
                        it.id.toString(),
                        it.name ?: "",
                        it.imageThumbnailUrl ?: "",
                        it.imageThumbnailUrl ?: "",
                        StorageSource.INTERNET,
                        PictureUi.PickerType.NORMAL,
                        false,
                        ResourceType.FRAME,
                        false,
                        it.zipFileUrl
                    )
                }
            } else {
                arrayListOf()
            }
            // Saving comes before setting loaded. If an insert throws, the catch below runs, so
            // loaded stays false and the method returns null.
            saveToDatabase(pictures)
            loaded = true
            pictures
        } catch (e: Exception) {
            // Any exception from the request, the mapping or the save ends up here. It sets an
            // error state and returns null.
            setState(ResourceDataParcelable(LoadingState.STATE_ERROR, null, ""))
            return null
        }
    }

    suspend fun saveToDatabase(pictures: ArrayList<PictureUi>) {
        // Each picture is tagged with the current mCategoryId and inserted one row at a time.
        val list = pictures.map { pictureEntityToItemModel(it, mCategoryId) }
        list.forEach {
            database.pictureDao().insert(it)
        }
    }
}
