package app.draralio

import androidx.lifecycle.MutableLiveData
import app.picture.model.PictureUi
import app.util3.HasInternetAccessCheck
import app.util3.launchIO
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

/**
 * Downloads the sticker zips of frame templates. Each running download reports loading (with its
 * progress), then success or error, to the LiveData that its caller handed in, kept under the
 * frame's id.
 */
class FrameTemplateRepository {
    /** The LiveData that each frame's download reports to, by frame id. */
    val liveData = HashMap<String, MutableLiveData<ResourceData<PictureUi>>>()

    /** The frame that each download is for, by frame id; success hands it back. */
    val frames = HashMap<String, PictureUi>()

    /**
     * Starts downloading the frame's zip from url when the network is reachable; without it the
     * frame's LiveData gets an error.
     */
    fun downloadFrameSticker(
        url: String?,
        frameId: String,
        frame: PictureUi,
        result: MutableLiveData<ResourceData<PictureUi>>
    ) {
        liveData[frameId] = result
        frames[frame.id] = frame
        result.postValue(ResourceData.loading(frame))
        launchIO(
            HasInternetAccessCheck.checkValidWrapper(
                FrameDownloadTask(url.orEmpty(), frameId, this, frame),
                FrameDownloadErrorTask(this, frameId)
            )
        )
    }
}
