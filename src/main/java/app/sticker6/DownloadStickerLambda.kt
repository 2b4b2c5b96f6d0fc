/*
 * When invoked, it starts downloading the sticker zip from the URL into the sticker's zip
 * directory under the name "<id>.zip". While the download runs, it reports progress to the
 * sticker's live data. StickerDownloadCallback handles completion and errors.
 */
package app.sticker6

import com.downloader.request.DownloadRequestBuilder
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import app.util3.StoragePaths

internal class DownloadStickerLambda(
  private val url: String,
  private val stickerId: String,
  private val manager: ResourceLiveDataMap,
  private val onComplete: () -> Unit
) : () -> Unit {
  override fun invoke() {
    DownloadRequestBuilder(
        url,
        StoragePaths.getStickerZipPath(stickerId),
        "${stickerId}.zip"
    ).build().apply {
      // Start, resume and pause events are deliberately ignored.
      setOnStartOrResumeListener { }
      setOnPauseListener { }
      // The percentage goes to the sticker's live data as a loading state.
      setOnProgressListener { manager.resourceLiveData[stickerId]?.postValue(ResourceData.loading(progress = if (it.totalBytes > 0) ((it.currentBytes.toFloat() / it.totalBytes) * 100).toInt() else 0)) }
      // onComplete is passed through to the callback, which runs it only after a successful unzip.
      start(StickerDownloadCallback(stickerId, onComplete, manager))
    }
  }
}
