/*
 * Loads one frame by id and reports the outcome through framePreviewLiveData: a loading state
 * first, then an error or a success carrying the frame record paired with its bitmap. Asset frames
 * are decoded straight from assets. Other frames are read from a local path built from the frame's
 * category id and image URL. When that file is missing, the image is downloaded there and the
 * frame is saved to the database before decoding. The work runs in viewModelScope, so it stops
 * when the view model is cleared.
 */
package app.imagepicker2

import androidx.lifecycle.viewModelScope
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImageDraraLioViewModel
import app.editor.model.StorageSource
import app.image.BitmapUtils
import kotlinx.coroutines.launch
import mapper.FrameItemMapper.toCollageFrame
import app.util3.ImageLoader
import app.util3.StoragePaths2
import app.util3.getTargetWidth
import java.io.File

/**
 * Loads the frame with the given id, downloading and storing its image when it isn't
 * available locally, and posts the frame together with its bitmap.
 */
fun ImageDraraLioViewModel.buildFrame(frameKey: String) = viewModelScope.launch {
    // Loading is posted before the suspending lookup so observers can show progress while it runs.
    framePreviewLiveData.postValue(ResourceData.loading())
    val frameRecord = draraLioRepository.getFrameItemById(frameKey)
    // A missing record and an undecodable bitmap both produce this same error message.
    if (frameRecord == null) {
        framePreviewLiveData.postValue(ResourceData.error(message = "Can't not found Frame!"))
    } else if (frameRecord.typeResource == StorageSource.ASSETS) {
            val bitmap = BitmapUtils.decodeAsset(frameRecord.originImageUrl)
            if (bitmap == null) {
                framePreviewLiveData.postValue(ResourceData.error(message = "Can't not found Frame!"))
            } else {
                framePreviewLiveData.postValue(ResourceData.success(Pair(frameRecord, bitmap)))
            }
        } else {
            val evvoZaId = frameRecord.resolveCategoryId()
            val localUrl = StoragePaths2.resolveCategoryImagePath(evvoZaId, frameRecord.originImageUrl)
            if (File(localUrl).exists()) {
                try {
                    // Decoding at the app's target width can still exhaust memory on large images,
                    // which is why OutOfMemoryError is caught here and in the download branch.
                    val bitmap = BitmapUtils.decodeFile2(
                        localUrl,
                        MyApplication.appContext.getTargetWidth(),
                        false
                    )
                    if (bitmap == null) {
                        framePreviewLiveData.postValue(ResourceData.error(message = "Can't not found Frame!"))
                    } else {
                        framePreviewLiveData.postValue(ResourceData.success(Pair(frameRecord, bitmap)))
                    }
                } catch (oom: OutOfMemoryError) {
                    framePreviewLiveData.postValue(ResourceData.error(message = "Not enough memory!"))
                }

            } else {
                // The result pair has a null first element on failure; its second element's
                // message, or an empty string, becomes the error text.
                val result = ImageLoader.downloadImageSuspend(frameRecord.originImageUrl, localUrl)
                if (result.first == null) {
                    framePreviewLiveData.postValue(
                        ResourceData.error(message = result.second?.message ?: "", errorException = result.second)
                    )
                } else {
                    // The frame is stored before decoding, so the database row exists even if
                    // decoding then fails.
                    draraLioRepository.mDatabase.frameItemDao().insert(
                        toCollageFrame(frameRecord, null)
                    )
                    try {
                        val bitmap = BitmapUtils.decodeFile2(
                            localUrl,
                            MyApplication.appContext.getTargetWidth(),
                            false
                        )
                        if (bitmap == null) {
                            framePreviewLiveData.postValue(ResourceData.error(message = "Can't not found Frame!"))
                        } else {
                            framePreviewLiveData.postValue(ResourceData.success(Pair(frameRecord, bitmap)))
                        }
                    } catch (oom: OutOfMemoryError) {
                        framePreviewLiveData.postValue(
                            ResourceData.error(message = "Not enough memory!", errorException = oom)
                        )
                    }
                }
            }
        }
}
