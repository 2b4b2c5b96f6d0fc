/*
 * Handles how a sticker zip download ends. On error, it posts an error state carrying the error
 * message to the sticker's live data. On completion, it unzips on an IO coroutine and then runs
 * onComplete and posts success. After that it stores the download time in the database and posts a
 * banner event and a downloaded event on the default EventBus.
 */
package app.sticker6

import app.di2.DownloadBannerEvent
import app.di2.StickerDownloadedEvent
import app.sticker4.StickerTimeDownloadedEntity
import app.util3.StoragePaths
import app.util3.ZipUtils
import app.util3.launchIO
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.DownloadShopRepository
import java.io.File
import com.downloader.Error
import com.downloader.OnDownloadListener
import org.greenrobot.eventbus.EventBus

internal class StickerDownloadCallback(
  private val stickerId: String,
  private val onComplete: () -> Unit,
  private val manager: ResourceLiveDataMap
) : OnDownloadListener {
  // Download failed: publish the error message for this sticker.
  override fun onError(error: Error) {
    // Nothing is posted when no live data is registered for this id, and a null message becomes an
    // empty string.
    manager.resourceLiveData[stickerId]?.let { result ->
      result.postValue(ResourceData.error(message = error.message ?: ""))
    }
  }

  // Download finished: unzip, record the time and announce the sticker.
  override fun onDownloadComplete() {
    launchIO {
      // An extraction that fails is reported as a failed download.
      if (!ZipUtils.unzip(
          StoragePaths.getStickerZipPath(stickerId)
              .plus(File.separator)
              .plus("$stickerId.zip"),
          StoragePaths.getStickerPath(stickerId),
          true)) return@launchIO onError(Error(null, false, false))
      // onComplete runs before success is posted, so the success value is set only after it
      // returns.
      onComplete.invoke()
      manager.resourceLiveData[stickerId]?.postValue(ResourceData.success(true))
      // The time recorded is milliseconds since the epoch, taken when extraction finishes.
      AppDatabase.DatabaseHolder.getInstance()
          .stickerCategoryDao()
          .insert(StickerTimeDownloadedEntity(stickerId, System.currentTimeMillis()))
      // The banner event marks the item as succeeded with progress fixed at 100.
      EventBus.getDefault().post(DownloadBannerEvent(
          DownloadShopRepository.ShopItemState(
              stickerId,
              LoadingState.STATE_SUCCESS,
              100
          )
      ))
      EventBus.getDefault().post(StickerDownloadedEvent(stickerId))
    }
  }
}
