/*
 * Drives a frame template's download callbacks by hand, with no real transfer, and reads what they
 * leave in the LiveData registered in a FrameTemplateRepository under the frame's id. Each test
 * builds its own repository, registers the frame through registered, calls one listener or task,
 * then idles the main looper before checking, since the values only arrive once it runs.
 */
package app.draralio

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.editor.model.StorageSource
import app.picture.ResourceType
import app.picture.model.PictureUi
import com.downloader.Error
import com.downloader.Progress
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import jobs.LoadingProgressListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A frame template's download reports to the LiveData its picker registered under the frame's id:
 * loading with the percent done, then an error when the download fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FrameDownloadStateTest {

    private val frame = PictureUi(
        "frame7", "frame7", "thumb.png", "", StorageSource.INTERNET, PictureUi.PickerType.NORMAL,
        false, ResourceType.FRAME, false, "http://127.0.0.1:1/frame7.zip"
    )

    /**
     * The listeners are given only the repository and the id, so both maps must hold the frame's
     * entry before any callback runs; the returned LiveData is the one they post to.
     */
    private fun registered(repository: FrameTemplateRepository): MutableLiveData<ResourceData<PictureUi>> {
        val result = MutableLiveData<ResourceData<PictureUi>>()
        repository.liveData[frame.pictureId] = result
        repository.frames[frame.pictureId] = frame
        return result
    }

    @Test
    fun progressIsPostedAsPercentOfTheWholeSizeOnlyOnceTheSizeIsKnown() {
        val repository = FrameTemplateRepository()
        val result = registered(repository)
        val listener = LoadingProgressListener(repository, frame.pictureId)

        // A total of -1 means the size is not known yet, so no value is posted at all.
        listener.onProgress(Progress(512, -1))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(result.value)

        listener.onProgress(Progress(3 * 1024, 8 * 1024))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadingState.STATE_LOADING, result.value!!.status)
        // 3072 of 8192 bytes is 37.5 %, and 37 is expected, so the fraction is cut down rather
        // than rounded.
        assertEquals(37, result.value!!.progress)
        assertEquals(frame, result.value!!.data)
    }

    @Test
    fun aFailedDownloadPostsAnErrorToItsOwnFrameOnly() {
        val repository = FrameTemplateRepository()
        val result = registered(repository)
        val other = MutableLiveData<ResourceData<PictureUi>>()
        // A second LiveData under another id shows that an error reaches only the id its listener
        // was built with.
        repository.liveData["another"] = other

        FrameDownloadListener(frame.pictureId, repository, frame)
            .onError(Error("HTTP 404", isServerError = true, isConnectionError = false))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoadingState.STATE_ERROR, result.value!!.status)
        assertEquals("HTTP 404", result.value!!.message)
        assertNull(other.value)
        // Without the network the same frame gets an error with no message.
        FrameDownloadErrorTask(repository, frame.pictureId).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", result.value!!.message)
    }
}
