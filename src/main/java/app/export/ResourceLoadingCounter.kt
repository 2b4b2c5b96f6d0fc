/*
 * Each call adds one to the shared counter and reports counter/total as a truncated percent in a
 * loading ResourceData tagged with startId; for example, 3 of 8 reports 37.
 */
package app.export

import app.util3.NetworkError
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlin.jvm.internal.Ref

internal class ResourceLoadingCounter(
    private val counter: Ref.IntRef,
    private val onData: (ResourceData<NetworkError>) -> Unit,
    private val total: Ref.IntRef,
    private val startId: Long,
) : Function0<Unit> {

    override fun invoke() {
        counter.element++
        val progress = counter.element.toFloat() / total.element
        val percent = (progress * 100).toInt()
        onData(ResourceData.loading(progress = percent, sessionId = startId))
    }
}
