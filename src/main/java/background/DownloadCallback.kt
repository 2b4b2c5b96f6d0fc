/*
 * Receives the outcome of the zip download started by clickItemCoroutine and reports it into the
 * view model's downloadData. A failed download is posted as an error, using the library's message
 * or an empty string. When the download completes, the archive is extracted on the IO dispatcher
 * into the item's background folder. After that a success is posted and an event with state
 * success and progress 100 is published on the default EventBus.
 */
package background

import app.collage.picker.MediaItem
import app.di2.DownloadBannerEvent
import com.downloader.Error
import com.downloader.OnDownloadListener
import app.util3.StoragePaths
import app.util3.ZipUtils
import app.util3.launchIO
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.DownloadShopRepository
import java.io.File
import org.greenrobot.eventbus.EventBus

class DownloadCallback(
    private val item: MediaItem,
    private val viewModel: BackgroundViewModel
) : OnDownloadListener {
    override fun onError(error: Error) {
        viewModel.downloadData.postValue(ResourceData.error(message = error.message ?: ""))
    }

    override fun onDownloadComplete() {
        launchIO {
            // The separator plus "<folderName>.zip" must rebuild the exact path that was given to
            // DownloadRequestBuilder.
            val unzipPath = (StoragePaths.getBackgroundZipPath(item.folderName)) + File.separator
            // An extraction that fails is reported as a failed download.
            if (!ZipUtils.unzip(
                "${unzipPath}${item.folderName}.zip",
                "${StoragePaths.getBackgroundPath(item.folderName)}",
                true
            )) return@launchIO onError(Error(null, false, false))
            // Success is posted only after extraction returns true, so a later tap finds a
            // non-empty folder and does not download again.
            viewModel.downloadData.postValue(ResourceData.success(item))
            EventBus.getDefault().post(
                DownloadBannerEvent(
                    DownloadShopRepository.ShopItemState(
                        item.folderName,
                        LoadingState.STATE_SUCCESS, 100
                    )
                )
            )
        }

    }
}
