/*
 * Each call advances a shared step count and sends the callback a loading result with the
 * whole-number percentage of steps done.
 */
package app.export

import app.util3.NetworkError
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlin.jvm.internal.Ref

class ExportProgressReporter(
    private val counter: Ref.IntRef,
    private val callback: (ResourceData<NetworkError>) -> Unit,
    private val totalCount: Ref.IntRef,
    private val requestId: Long
) : Function0<Unit> {
    override fun invoke() {
        // The increment happens first; 8 of 8 yields exactly 100, and fractions are cut toward
        // zero, not rounded.
        counter.element++
        val progressPercent =
            (counter.element.toFloat() / totalCount.element.toFloat() * 100.0f).toInt()
        val loadingData = ResourceData.loading(null, progressPercent, requestId)
        callback.invoke(loadingData)
    }
}
