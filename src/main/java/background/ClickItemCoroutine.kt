/*
 * Handles a tap on a background item and reports the result only through downloadData. An item
 * without a source URL, or one whose background folder already holds files, is reported as a
 * success at once. Otherwise it posts loading and passes two callbacks to HasInternetAccessCheck
 * on the IO dispatcher. One fetches the thumbnail and starts the zip download with a
 * DownloadCallback, and the other posts an error with an empty message.
 */
package background

import app.collage.picker.MediaItem
import app.util3.HasInternetAccessCheck
import app.util3.ImageLoader
import app.util3.StoragePaths
import app.util3.launchIO
import com.downloader.request.DownloadRequestBuilder
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import java.io.File

fun BackgroundViewModel.clickItemCoroutine(item: MediaItem) {
    val downloadStorePath = item.source.orEmpty()
    if (downloadStorePath.isNotEmpty()) {
        val folder = "${StoragePaths.getBackgroundPath(item.folderName)}"

        val f = File(folder)
        // listFiles returns null when the path is not a readable directory; the empty fallback
        // sends that case to the download branch.
        val fileList: Array<File> = f.listFiles() ?: emptyArray()
        // The folder counts as downloaded as soon as it holds at least one entry.
        if (f.exists() && f.isDirectory && fileList.isNotEmpty()) {
            downloadData.postValue(ResourceData.success(item))
        } else {
            downloadData.postValue(ResourceData.loading())
            // The zip is saved in the zip folder as "<folderName>.zip", the same path
            // DownloadCallback builds again for extraction; description holds the thumbnail URL
            // set by loadCategoriesFromDatabase.
            val downloadSuccess: () -> Unit = {
                ImageLoader.downloadBitmapFromUrl(
                    item.description.orEmpty(),
                    StoragePaths.getThumbPath(item.description.orEmpty()),
                )
                val task = DownloadRequestBuilder(
                    downloadStorePath,
                    StoragePaths.getBackgroundZipPath(item.folderName),
                    "${item.folderName}.zip"
                ).build()
                task.setOnStartOrResumeListener { }
                task.setOnPauseListener { }
                task.setOnCancelListener { }
                task.start(DownloadCallback(item, this))
            }
            val noInternet = {
                downloadData.postValue(
                    ResourceData.error(
                        message = ""
                    )
                )
            }
            // Passes both outcomes in, so which callback runs is decided inside
            // HasInternetAccessCheck.
            launchIO(HasInternetAccessCheck(downloadSuccess, noInternet))
        }
    } else {
        downloadData.postValue(ResourceData.success(item))
    }
}
