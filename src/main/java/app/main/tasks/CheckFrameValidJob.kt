/*
 * Makes a frame's full image available on disk and reports the state through the view model's
 * results LiveData. Asset frames are reported as successful at once, then copied from the app
 * assets to the category image path. Other frames are used from disk when the file already exists;
 * otherwise the thumbnail and full image are downloaded first. Non-asset frames are also stored in
 * the frame database under "Favorite_new" before their result is posted, and postValue is used
 * throughout because it can be called from any thread.
 */
package app.main.tasks

import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.main.MainViewModel
import app.frame4.FrameItem
import app.editor.model.StorageSource
import mapper.FrameItemMapper
import app.util3.ImageLoader
import app.util3.resolveCategoryImagePath
import java.io.File
import java.io.FileOutputStream

suspend fun CheckFrameValidJob(frameItem: FrameItem, viewModel: MainViewModel) {
    val frameExtensionInfo = frameItem.frameExtensionInfo
    // Frames with no extension info fall back to the "Favorite_new" category, which sets the
    // folder that both local paths resolve into.
    val evvoZaID = frameExtensionInfo?.categoryId ?: "Favorite_new"
    val originPath = resolveCategoryImagePath(evvoZaID, frameItem.originImageUrl)
    if (frameItem.typeResource == StorageSource.ASSETS) {
        // Success is posted before the copy below starts, and a failed copy leaves this result in
        // place.
        viewModel.resultsLiveData.postValue(
            ResourceData.success<FrameItem>(
                frameItem
            )
        )
        val originUrl = frameItem.originImageUrl
        val assets = MyApplication.appContext.assets
        try {
            // Cuts the path at its last slash, e.g. "cat/img.png" gives "cat"; a path with no
            // slash makes substring throw, and the catch below takes that exception.
            val directoryPath = originPath.substring(
                0,
                originPath.lastIndexOf('/')
            )
            val directory = File(directoryPath)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            assets.open(originUrl).use { inputStream ->
                val outputFile = File(originPath)
                FileOutputStream(outputFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // Copies in 1024-byte chunks until read returns -1 at end of stream, writing
                    // only the bytes actually read each time.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            }
        } catch (e: Exception) {
            e.message
        }
    } else {
        val originImageFile = File(originPath)
        // A file already on disk skips both downloads but is still inserted into the database.
        if (originImageFile.exists()) {
            val frameResource =
                FrameItemMapper.toCollageFrame(
                    frameItem,
                    "Favorite_new"
                )
            viewModel.repository2.database.frameItemDao()
                .insert(frameResource)
            viewModel.resultsLiveData.postValue(
                ResourceData.success<FrameItem>(frameItem)
            )
        } else {
            // Loading is posted before any network work starts.
            viewModel.resultsLiveData.postValue(
                ResourceData.loading<FrameItem>(frameItem)
            )
            val thumbnailPath =
                resolveCategoryImagePath(evvoZaID, frameItem.thumbnailUrl)
            // The thumbnail is fetched only when it is missing, and the result of that download is
            // not checked.
            if (!File(thumbnailPath).exists()) {
                ImageLoader.downloadImageSuspend(frameItem.thumbnailUrl, thumbnailPath)
            }
            val downloadImageOrigin = ImageLoader.downloadImageSuspend(
                frameItem.originImageUrl,
                originPath
            )
            val frameResource = FrameItemMapper.toCollageFrame(
                frameItem,
                "Favorite_new"
            )
            // The row is written before the download result is checked, so it is inserted on
            // success and on failure alike.
            viewModel.repository2.database.frameItemDao().insert(frameResource)
            // A non-null first element of the pair counts as success; the error branch uses the
            // second element's message, or an empty string when it has none.
            if (downloadImageOrigin.first != null) {
                val successData =
                    ResourceData.success<FrameItem>(frameItem).apply {
                        // progress is set to -1 on this success only.
                        progress = -1
                    }
                viewModel.resultsLiveData.postValue(successData)
            } else {
                viewModel.resultsLiveData.postValue(
                    ResourceData.error<FrameItem>(
                        frameItem,
                        downloadImageOrigin.second?.message ?: "",
                        downloadImageOrigin.second
                    )
                )
            }
        }
    }
}
