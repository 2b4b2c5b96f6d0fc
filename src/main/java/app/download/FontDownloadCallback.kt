/*
 * Reports the end of one font download to the shop view model. Both outcomes reset the row's
 * progress to zero and post the same item as a success on fontItemLiveData, and the fragment uses
 * that to redraw the row.
 */
package app.download

import app.util3.launchIO
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.font.FontShopViewModel
import com.downloader.Error
import com.downloader.OnDownloadListener

class FontDownloadCallback(
    private val viewModel: FontShopViewModel,
    private val item: FontWrap
) : OnDownloadListener {

    /**
     * On failure isDownloading becomes null, while completion sets it to false, so the two
     * outcomes leave different flag values on the item.
     */
    override fun onError(error: Error) {
        viewModel.fontItemLiveData
            .postValue(
                ResourceData.success(
                    data = item.apply {
                        downloadProgress = 0
                        isDownloading = null
                    })
            )
    }

    override fun onDownloadComplete() {
        launchIO {
            viewModel.fontItemLiveData
                .postValue(
                    ResourceData.success(
                        data = item.apply {
                            downloadProgress = 0
                            isDownloading = false
                        })
                )
        }
    }
}
