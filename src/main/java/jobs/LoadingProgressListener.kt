package jobs

import app.draralio.FrameTemplateRepository
import com.downloader.OnProgressListener
import com.downloader.Progress
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

/**
 * Reports a frame download's progress, in percent of the whole size, as loading to the LiveData
 * that the repository keeps under frameId; nothing is posted while the size is unknown.
 */
class LoadingProgressListener(
    private val repository: FrameTemplateRepository,
    private val frameId: String
) : OnProgressListener {

    override fun onProgress(progress: Progress) {
        if (progress.totalBytes <= 0) return
        val percent = (progress.currentBytes * 100 / progress.totalBytes).toInt()
        repository.liveData[frameId]?.postValue(
            ResourceData.loading(repository.frames[frameId], progress = percent)
        )
    }
}
