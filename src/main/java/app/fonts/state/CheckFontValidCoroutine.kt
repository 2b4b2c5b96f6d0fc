/*
 * Decides whether a font must be downloaded before use and, if so, drives that download while
 * reporting status through the view model's live events. A font counts as ready when its type is
 * NONE, when its path lies under the bundled "textpaint/fonts" asset folder, or when its file
 * already exists, and then checkFontResult gets a success at once. Otherwise the wrapper is marked
 * as downloading and posted as loading on downloadResult. After an internet check, the thumbnail
 * and the typeface are fetched, with progress going to CallbackAdapter and the final outcome to
 * FontDownloadListener.
 */
package app.fonts.state

import app.callback2.CallbackAdapter
import com.downloader.request.DownloadRequestBuilder
import app.download.FontWrap
import app.model.TextFontModel
import app.util3.HasInternetAccessCheck
import app.util3.ImageLoader
import app.util3.StoragePaths
import app.util3.launchIO
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import java.io.File

class CheckFontValidCoroutine(
    private val fontItem: FontWrap,
    private val viewModel: TextFontViewModel
) {
    fun checkFontValid() {
        // Asset paths point into the packaged assets, not the file system, so File.exists would be
        // false for them; the prefix test keeps bundled fonts from being downloaded.
        if (fontItem.font.fontType != TextFontModel.FontType.NONE &&
            !fontItem.font.typefacePath.startsWith("textpaint/fonts") &&
            !File(fontItem.font.typefacePath).exists()
        ) {
            viewModel.downloadResult.run {
                // Progress is reset before the loading state is posted, so observers start from
                // zero even for a font whose earlier attempt failed.
                fontItem.downloadProgress = 0
                fontItem.isDownloading = true
                postValue(ResourceData.loading(fontItem))
            }

            launchIO(
                HasInternetAccessCheck(
                    hasInternetAccessCallback = {
                        val path = StoragePaths.getThumbPath(fontItem.font.thumbnail)
                        ImageLoader.downloadBitmapFromUrl(fontItem.font.thumbnail, path)
                        DownloadRequestBuilder(
                            fontItem.font.typefaceUrl,
                            MyApplication.appContext.getExternalFilesDir(StoragePaths.fontDir)?.path ?: "",
                            fontItem.font.fontName
                        ).build().setOnStartOrResumeListener {
                        }.setOnPauseListener {
                        }.setOnProgressListener(
                            CallbackAdapter(
                                0,
                                viewModel,
                                fontItem
                            )
                        ).start(
                            FontDownloadListener(
                                fontItem,
                                viewModel
                            )
                        )
                    },
                    noInternetAccessCallback = {
                        viewModel.downloadResult.run {
                            fontItem.downloadProgress = 0
                            // With no connection, isDownloading becomes null rather than false,
                            // and only downloadResult is posted, so checkFontResult never reports
                            // this font as usable.
                            fontItem.isDownloading = null
                            postValue(ResourceData.success(fontItem))
                        }
                    }
                )
            )
        } else {
            viewModel.checkFontResult.postValue(ResourceData.success(fontItem))
        }
    }
}
