package app.sticker6

import app.util.ContentsJsonAdapter
import app.util3.StoragePaths

internal class DownloadStickerLambda(
  private val url: String,
  private val stickerId: String,
  private val manager: ResourceLiveDataMap,
  private val onComplete: () -> Unit
) : () -> Unit {
  override fun invoke() {
    // The archive is saved as "<stickerId>.zip" in the sticker zip folder, the path the callback
    // unzips.
    g0.d(
        url,
        StoragePaths.getStickerZipPath(stickerId),
        "${stickerId}.zip"
    ).a().apply {
      n = ContentsJsonAdapter()
      o = androidx.constraintlayout.core.state.b_2(8)
      l = androidx.privacysandbox.ads.adservices.java.internal.a_2(5, manager, stickerId)
      c(StickerDownloadCallback(stickerId, onComplete, manager))
    }
  }
}
