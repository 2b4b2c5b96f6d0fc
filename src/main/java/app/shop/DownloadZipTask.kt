/*
 * A callable task that first downloads each thumbnail URL to its thumb path, then builds a
 * download request for the zip and starts it. Progress is posted to the main thread as a
 * DownloadProgressAction for the repository, and completion goes to a CategoryDownloadCallback.
 * Every constructor argument is asserted non-null with !!, so a null one throws when the task is
 * invoked.
 */
package app.shop

import com.downloader.request.DownloadRequestBuilder
import app.util3.ImageLoader
import app.util3.StoragePaths
import app.util3.launchMain
import com.valdaza.minebex.ui.shop.CategoryDownloadCallback
import com.valdaza.minebex.ui.shop.DownloadProgressAction
import com.valdaza.minebex.ui.shop.DownloadShopRepository

class DownloadZipTask(

    private val paths: List<String?>?, private val url: String?, private val zipName: String?, private val dirName: String?,
    private val listener: DownloadShopRepository?, private val extra: String?) : Function0<Unit> {
    override fun invoke() {
        // thumbnails are fetched before the zip itself
        for (url in paths!!) {
            ImageLoader.downloadBitmapFromUrl(url!!, StoragePaths.getThumbPath(url))
        }
        // The third builder argument is this name, so a dirName of "abc" gives "abc.zip".
        val zipFileName = dirName + ".zip"
        val request = DownloadRequestBuilder(url!!, zipName!!, zipFileName).build()
        request.setOnStartOrResumeListener { }
        request.setOnPauseListener { }
        request.setOnProgressListener { launchMain(DownloadProgressAction(listener!!, dirName!!, it)) }
        request.start(CategoryDownloadCallback(zipName, dirName!!, extra!!, listener!!))
    }
}
