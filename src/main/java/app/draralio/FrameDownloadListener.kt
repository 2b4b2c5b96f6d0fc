/*
 * Reports how a download went to the repository's live data entry keyed by frameId. On completion
 * the zip is extracted on an IO coroutine before success is posted, and errors go to that same
 * entry.
 */
package app.draralio

import app.picture.model.PictureUi
import app.util3.StoragePaths
import app.util3.ZipUtils
import app.util3.launchIO
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import java.io.File
import com.downloader.Error
import com.downloader.OnDownloadListener

class FrameDownloadListener(
    private val frameId: String,
    private val repository: FrameTemplateRepository,
    private val frame: PictureUi
) : OnDownloadListener {

    override fun onError(error: Error) {
        // When there is no live data entry for this frame, nothing is reported.
        val rd = repository.liveData[frameId] ?: return
        rd.postValue(ResourceData.error(message = error.message ?: ""))
    }

    override fun onDownloadComplete() {
        launchIO {
            // Extraction finishes before success is posted, so observers never see success for an
            // unzipped-pending frame.
            // An extraction that fails is reported as a failed download.
            if (!ZipUtils.unzip(
                StoragePaths.getFrameStickerZipPath(frameId) + File.separator + frameId + ".zip",
                StoragePaths.getFrameStickerPath(frameId),
                false
            )) return@launchIO onError(Error(null, false, false))
            // Success carries the frame stored under the picture's id rather than frameId, and if
            // that frame is absent no result is posted.
            val frameRes = repository.frames[frame.id] ?: return@launchIO
            val rd = repository.liveData[frameId] ?: return@launchIO
            rd.postValue(ResourceData.success(frameRes))
        }
    }
}
