/*
 * Posts an error result to the frame's live data entry, and does nothing when no entry exists.
 */
package app.draralio

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

class FrameDownloadErrorTask(
    private val repository: FrameTemplateRepository,
    private val frameId: String
) : Function0<Unit> {

    override fun invoke() {
        repository.liveData[frameId]?.postValue(ResourceData.error(message = ""))
    }
}
