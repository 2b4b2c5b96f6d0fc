/*
 * Downloads a frame's zip from baseUrl into the frame's zip directory as frameId.zip. Progress is
 * reported to the repository, and FrameDownloadListener handles completion, extraction or failure.
 */
package app.draralio

import app.picture.model.PictureUi
import app.util3.StoragePaths
import com.downloader.request.DownloadRequestBuilder
import jobs.LoadingProgressListener

class FrameDownloadTask(
    private val baseUrl: String,
    private val frameId: String,
    private val repository: FrameTemplateRepository,
    private val frame: PictureUi
) : Function0<Unit> {

    override fun invoke() {
        DownloadRequestBuilder(
            baseUrl,
            StoragePaths.getFrameStickerZipPath(frameId),
            frameId + ".zip"
        ).build().apply {
            // Start, resume and pause events are ignored.
            setOnStartOrResumeListener { }
            setOnPauseListener { }
            setOnProgressListener(LoadingProgressListener(repository, frameId))
            start(FrameDownloadListener(frameId, repository, frame))
        }
    }
}
