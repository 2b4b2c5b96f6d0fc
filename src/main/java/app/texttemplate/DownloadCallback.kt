/*
 * Handles the template zip download started by checkValidTemplateCoroutine and posts the outcome
 * to the same live data. When the download completes, it unzips the archive and runs the font
 * check again. On success it also posts a DownloadTemplateEvent with the itemId on the default
 * EventBus.
 */
package app.texttemplate

import ads.fragment.SingleLiveEvent
import app.model.TextLabelModel
import app.template2.FontFileResolver
import app.util3.StoragePaths
import app.util3.ZipUtils
import app.util3.launchIO
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import app.sticker.ui.TextStickerEditorView
import org.greenrobot.eventbus.EventBus
import java.io.File

internal class DownloadCallback(
    private val item: TextLabelModel,
    private val liveData: SingleLiveEvent<ResourceData<TextLabelModel>>
) : OnDownloadListener {

    /**
     * Clears the downloading flag before posting so observers see the label as idle. A failed
     * extraction also reports through this method.
     */
    override fun onError(error: Error) {
        item.isDownloading = false
        liveData.postValue(ResourceData.error(item, ""))
    }

    override fun onDownloadComplete() {
        val liveData = this.liveData
        val template = this.item
        // Unzip and font resolution run inside launchIO, not on the listener callback.
        launchIO {
            // This path must match the zipDir and itemId.zip file name given to
            // DownloadRequestBuilder.
            // An extraction that fails is reported as a failed download.
            if (!ZipUtils.unzip(
                "${
                    StoragePaths.getPresentStickerZipPath(template.itemId)
                }${File.separator}${template.itemId}.zip",
                StoragePaths.getPresentStickerPath(template.itemId),
                false
            )) return@launchIO onError(Error(null, false, false))
            // The flag is cleared once extraction succeeds, before the font check, so it is
            // already false for both the success post and the error posts below.
            template.isDownloading = false
            try {
                val success = FontFileResolver.applyFontFiles(template)
                if (success) {
                    liveData.postValue(ResourceData.success(template))
                    EventBus.getDefault()
                        .post(TextStickerEditorView.DownloadTemplateEvent(template.itemId))
                } else {
                    liveData.postValue(ResourceData.error(item, ""))
                }
            } catch (unused: Exception) {
                // An exception from the font check becomes an error post instead of escaping the
                // coroutine.
                liveData.postValue(ResourceData.error(item, ""))
            }
        }
    }
}
