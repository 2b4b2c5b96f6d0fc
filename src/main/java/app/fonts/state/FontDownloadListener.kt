/*
 * Turns the end of a font download into updates on the view model's live events.
 */
package app.fonts.state

import com.downloader.Error
import com.downloader.OnDownloadListener
import app.download.FontWrap
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

class FontDownloadListener(
    private val fontItem: FontWrap,
    private val viewModel: TextFontViewModel
) : OnDownloadListener {
    override fun onError(error: Error) {
        viewModel.downloadResult.run {
            fontItem.downloadProgress = 0
            // A failure uses the same null marker as the no-internet case and leaves
            // checkFontResult untouched.
            fontItem.isDownloading = null
            postValue(ResourceData.success(fontItem))
        }
    }

    override fun onDownloadComplete() {
        viewModel.downloadResult.run {
            fontItem.downloadProgress = 0
            fontItem.isDownloading = false
            postValue(ResourceData.success(fontItem))
            // Only a finished download also posts checkFontResult, telling observers the font file
            // is now usable.
            viewModel.checkFontResult.postValue(ResourceData.success(fontItem))
        }
    }
}
