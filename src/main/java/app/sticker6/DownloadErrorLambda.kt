/*
 * A callable that posts an error state with an empty message to the sticker's live data, if a live
 * data is registered for that id.
 */
package app.sticker6

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

internal class DownloadErrorLambda(
  private val manager: ResourceLiveDataMap,
  private val stickerId: String
) : () -> Unit {
  override fun invoke() {
    manager.resourceLiveData[stickerId]?.postValue(ResourceData.error(message = ""))
  }
}
