package app.shop

import app.download.DownloadRequestBuilder
import app.listener.DownloadStartListener
import app.util3.ImageLoader
import app.util3.StoragePaths
import com.valdaza.minebex.ui.shop.CategoryDownloadCallback
import com.valdaza.minebex.ui.shop.DownloadShopRepository

class DownloadZipTask(

    private val paths: List<String?>?, private val url: String?, private val zipName: String?, private val dirName: String?,
    private val listener: DownloadShopRepository?, private val extra: String?) : Function0<Unit> {
    override fun invoke() {
        // thumbnails are fetched before the zip itself
        for (url in paths!!) {
            ImageLoader.downloadImageIfMissing(url, StoragePaths.getThumbPath(url))
        }
        // A dirName of "abc" gives "abc.zip". A null dirName gives "null.zip".
        val zipFileName = dirName + ".zip"
        val request = DownloadRequestBuilder(url, zipName, zipFileName).build()
        // All listeners are attached before start so that no callback is missed.
        request.startListener = DownloadStartListener()
        request.pauseListener = androidx.constraintlayout.core.state.b_2(5)
        request.progressListener = androidx.privacysandbox.ads.adservices.java.internal.a_2(4, listener, dirName)
        request.start(CategoryDownloadCallback(zipName, dirName, extra, listener))
    }
}
