package app.frame.task

import app.frame4.FrameItem
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.framecategories.frameitem.FrameItemViewModel
import app.editor.model.StorageSource
import app.util3.ImageLoader
import app.util3.StoragePaths2
import app.util3.TimestampCache
import java.io.File
import java.io.FileNotFoundException

/**
 * Makes sure the frame's resources are available locally, in this order:
 *
 *   1. If the frame lives in assets → post success immediately.
 *   2. If the local file exists → post success immediately.
 *   3. Otherwise post loading, download every sticker coordinate that is
 *      missing locally, then download the frame origin + thumbnail bitmaps.
 *   4. On origin-success post success with progress reset; on failure post error.
 */
suspend fun FrameItemViewModel.checkFrameValid(frameItem: FrameItem) {
    // The origin and thumbnail paths are resolved up front, before the assets check, so the file
    // check and the error cleanup below use the same origin path.
    val categoryId = frameItem.resolveCategoryId()
    val evvoZaPath = StoragePaths2.resolveCategoryImagePath(categoryId, frameItem.originImageUrl)
    val thumbnailPath = StoragePaths2.resolveCategoryImagePath(categoryId, frameItem.thumbnailUrl)

    if (frameItem.typeResource === StorageSource.ASSETS) {
        frameLiveData.postValue(ResourceData.success(frameItem))
        return
    }

    val file = File(evvoZaPath)
    // Only the origin file is checked, so once it exists the thumbnail and stickers are never
    // downloaded again here.
    if (file.exists()) {
        frameLiveData.postValue(ResourceData.success(frameItem))
        return
    }

    frameLiveData.postValue(ResourceData.loading(frameItem))

    // download every sticker coordinate that is missing on disk
    frameItem.dataStickerCoordinates?.forEach { coord ->
        val url = coord.imageUrl
        if (url != null) {
            val stickerPath = StoragePaths2.getStickerPath(url)
            // Stickers are fetched one after another and their results are ignored, so a failed
            // sticker never turns the frame into an error.
            if (!File(stickerPath).exists()) {
                ImageLoader.downloadImageSuspend(url, stickerPath)
            }
        }
    }

    // The origin is downloaded before the thumbnail, and only its result decides between success
    // and error; a failed thumbnail is ignored.
    val originDeferred = ImageLoader.downloadImageSuspend(
        frameItem.originImageUrl,
        evvoZaPath
    )
    val thumbnailResult = ImageLoader.downloadImageSuspend(frameItem.thumbnailUrl, thumbnailPath)
    thumbnailResult.toString()
    TimestampCache.trace()

    val pair = originDeferred
    if (pair.first != null) {
        val value = ResourceData.success(frameItem)
        value.progress = -1
        frameLiveData.postValue(value)
    } else {
        val t = pair.second
        // A missing remote file deletes the local origin path, so a partial file cannot satisfy
        // the exists() check on the next call.
        if (t is FileNotFoundException) {
            file.delete()
        }
        // A null throwable gives an empty message.
        val value = ResourceData.error(frameItem, t?.message ?: "", t)
        frameLiveData.postValue(value)
    }
}
