/*
 * Starts a download for a font row unless its file is already on disk. An existing file goes
 * straight to fontDownloadLiveData, which opens the picker. Otherwise the item is marked as
 * downloading and posted as loading. An internet check then runs either the download, which also
 * fetches the thumbnail, or the error handler that resets the row. The item is mutated in place at
 * every step, so the fragment can find it in the adapter by equality.
 */
package app.download

import app.util3.HasInternetAccessCheck
import app.util3.ImageLoader
import app.util3.StoragePaths
import app.util3.launchIO
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.font.FontShopViewModel
import com.downloader.request.DownloadRequestBuilder
import java.io.File

suspend fun FontValidationJob(
    viewModel: FontShopViewModel,
    item: FontWrap
) {
    val fileExists = File(item.font.typefacePath).exists()
    if (fileExists) {
        // the font file is already on disk
        viewModel.fontDownloadLiveData
            .postValue(ResourceData.success(item))
        return
    }

    viewModel.fontItemLiveData
        .postValue(
            ResourceData.loading(
                data = item.apply {
                    downloadProgress = 0
                    isDownloading = true
                }
            )
        )

    // Runs on the path where internet access is found. The thumbnail call is made before the font
    // request is built.
    val downloadInitializer: () -> Unit = {
        // download thumbnail
        val url = item.font.thumbnail
        val savedPathFile = StoragePaths.getThumbPath(url)
        ImageLoader.downloadBitmapFromUrl(url, savedPathFile)
        DownloadRequestBuilder(
            item.font.typefaceUrl,
            MyApplication.appContext
                .getExternalFilesDir(StoragePaths.fontDir)
                ?.path.orEmpty(),
            item.font.fontName
        )
            .build().apply {
                setOnStartOrResumeListener { }
                setOnPauseListener { }
                // The row is reset first, then fontDownloadLiveData is posted if the font file is
                // on disk, which opens the picker with the new font.
                setOnCancelListener {
                    viewModel.fontItemLiveData
                        .postValue(
                            ResourceData.success(
                                data = item.apply {
                                    downloadProgress = 0
                                    isDownloading = null
                                })
                        )
                    if (File(item.font.typefacePath).exists()) {
                        viewModel.fontDownloadLiveData
                            .postValue(ResourceData.success(item))
                    }
                }
            }.start(FontDownloadCallback(viewModel, item))

    }
    // Used when there is no internet access: the row goes back to its idle state with zero
    // progress and a null downloading flag.
    val errorHandler = {
        viewModel.fontItemLiveData
            .postValue(
                ResourceData.success(
                    data = item.apply {
                        downloadProgress = 0
                        isDownloading = null
                    })
            )
    }
    // Passes both paths to the check, which picks one depending on internet access.
    launchIO(HasInternetAccessCheck(downloadInitializer, errorHandler))
}
