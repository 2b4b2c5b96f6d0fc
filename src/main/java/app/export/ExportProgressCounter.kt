/*
 * Each call adds one step to a count shared with other progress objects, then pushes a loading
 * result with the new percentage to the handler.
 */
package app.export

import app.mirror.MirrorProgressHandler
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlin.jvm.internal.Ref

class ExportProgressCounter(
    private val counter: Ref.IntRef,
    private val callback: MirrorProgressHandler,
    private val totalCount: Ref.IntRef,
    private val requestId: Long
) : Function0<Unit> {
    override fun invoke() {
        // The count is raised before dividing, so the third step of eight gives 37.5, sent as 37.
        counter.element++
        val progressPercent =
            (counter.element.toFloat() / totalCount.element.toFloat() * 100.0f).toInt()
        val loadingData = ResourceData.loading(null, progressPercent, requestId)
        callback.invoke(loadingData)
    }
}
