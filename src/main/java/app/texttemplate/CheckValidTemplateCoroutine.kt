/*
 * Prepares a text-label template for use and reports its state through the view model's
 * detailResult stream. A label whose thumbnail is not an http URL is reported ready at once.
 * Otherwise the thumbnail is fetched to local storage if it is missing, and then FontFileResolver
 * checks the template's files. If that check fails, the zip is downloaded only when network access
 * is confirmed, and DownloadCallback takes over reporting.
 */
package app.texttemplate

import app.model.BaseItemModel
import app.model.TextLabelModel
import app.template2.FontFileResolver
import app.util3.HasInternetAccessCheck
import app.util3.ImageLoader
import app.util3.StoragePaths
import app.util3.launchIO
import com.downloader.request.DownloadRequestBuilder
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.utils.NoInternetException
import com.valdaza.minebex.widget.controlleredit.controllerstep2.textcontroller.subcontroller.textstyle.texttemplate.templatefrag.TextItemTemplateViewModel
import java.io.File

/**
 * Items that are not a TextLabelModel are ignored, and nothing is posted for them.
 */
internal suspend fun checkValidTemplateCoroutine(item: BaseItemModel, viewModel: TextItemTemplateViewModel) {
    val labelItem = item as? TextLabelModel ?: return
    if (!labelItem.thumbnail.startsWith("http")) {
        viewModel.detailResult.postValue(ResourceData.success(labelItem))
        return
    }
    try {
        val itemId = labelItem.itemId
        // The local file name is the last URL segment, so a thumbnail ending in /a.png is stored
        // as a.png under this item's thumb path.
        val filePath = StoragePaths.getPresentStickerThumbPath(itemId, labelItem.thumbnail.substringAfterLast('/'))
        if (!File(filePath).exists()) {
            labelItem.isDownloading = true
            ImageLoader.downloadImageSuspend(labelItem.thumbnail, filePath)
        }
        val success = FontFileResolver.applyFontFiles(labelItem)
        // isDownloading stays true only when the zip still has to be fetched.
        labelItem.isDownloading = !success
        if (success) {
            viewModel.detailResult.postValue(ResourceData.success(labelItem))
        } else {
            val liveData = viewModel.detailResult
            liveData.postValue(ResourceData.loading(labelItem))
            liveData.postValue(ResourceData.loading(labelItem))
            // Download the template zip only when the network is reachable
            launchIO(HasInternetAccessCheck.checkValidWrapper({
                val url = labelItem.linkZip
                val zipDir = StoragePaths.getPresentStickerZipPath(labelItem.itemId)
                val fileName = labelItem.itemId + ".zip"
                DownloadRequestBuilder(
                    url,
                    zipDir,
                    fileName
                ).build().setOnStartOrResumeListener { }.setOnPauseListener { }.setOnCancelListener { }
                    .start(DownloadCallback(labelItem, liveData))
            }, {
                // In the offline branch the flag is cleared and the error carries a
                // NoInternetException, so observers can tell it apart from other failures.
                labelItem.isDownloading = false
                liveData.postValue(
                    ResourceData.error(
                        labelItem,
                        "",
                        NoInternetException("")
                    )
                )
            }))
        }
    } catch (unused: Exception) {
        // An exception from the thumbnail download or the font check ends here and is posted as a
        // plain error.
        labelItem.isDownloading = false
        viewModel.detailResult.postValue(ResourceData.error(labelItem, ""))
    }
}
