/*
 * Starts a sticker pack download for a category and exposes its progress to the UI.
 * downloadSticker registers this view model's resultLiveData in the download manager's map under
 * the category id and posts a loading value. It then launches the work on the IO dispatcher, with
 * the download lambda and the error lambda wrapped in an internet check. The alias properties
 * below return the same objects as repository, successFlow and resultLiveData.
 */
package com.valdaza.minebex.widget.controlleredit.controllerstep2.stickercontroller.stickerfragment

import androidx.lifecycle.MutableLiveData
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.base.BaseViewModel
import ads.fragment.SingleLiveEvent
import app.sticker6.DownloadErrorLambda
import app.sticker6.DownloadStickerLambda
import app.sticker6.LoadCategoryAction
import app.sticker6.StickerRepository
import app.util3.HasInternetAccessCheck
import app.util3.launchIO
class StickerViewModel(val repository: StickerRepository) : BaseViewModel() {
    val liveData = repository.resourceLiveData
    val successFlow = SingleLiveEvent<Boolean>()
    var query = ""

    var resultLiveData = MutableLiveData<ResourceData<Boolean>>()

    /** The names stickerInitCoroutine uses: the repository, whether the pack is on disk, a running download's state. */
    val stickerRepository: StickerRepository
        get() = repository
    val isDownloaded: SingleLiveEvent<Boolean>
        get() = successFlow
    /**
     * The property reference delegates both reads and writes, so assigning downloadState replaces
     * resultLiveData itself.
     */
    var downloadState: MutableLiveData<ResourceData<Boolean>> by this::resultLiveData

    fun downloadSticker(idCategory: String, homeUrl: String) {
        val stickerId = idCategory
        val imageUrl = homeUrl
        val liveData = resultLiveData
        val loadCategoryAction = LoadCategoryAction(
            repository,
            stickerId
        )
        val downloadStickerManager = repository.mDownloadStickerManager
        // Every call registers the same resultLiveData object, so all category ids started from
        // this view model report into one LiveData.
        downloadStickerManager.resourceLiveData[stickerId] = liveData
        // postValue queues the update for the main thread, so it can be called from any thread.
        liveData.postValue(ResourceData.loading())
        launchIO(
            HasInternetAccessCheck(
                DownloadStickerLambda(
                    imageUrl,
                    stickerId,
                    downloadStickerManager,
                    loadCategoryAction
                ),
                DownloadErrorLambda(
                    downloadStickerManager,
                    stickerId
                ),
                null
            )
        )
    }
}
