/*
 * Each call advances a shared step count and hands a loading result with the current percentage to
 * the progress observer.
 */
package app.export

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import ralsalor.ProgressObserver
import kotlin.jvm.internal.Ref

class ExportStoreProgressReporter(
    private val counter: Ref.IntRef,
    private val callback: ProgressObserver,
    private val totalCount: Ref.IntRef,
    private val requestId: Long
) : Function0<Unit> {
    override fun invoke() {
        // With a total of 4, successive calls send 25, 50, 75 and 100, because the count goes up
        // before the division.
        counter.element++
        val progressPercent =
            (counter.element.toFloat() / totalCount.element.toFloat() * 100.0f).toInt()
        val loadingData = ResourceData.loading(null, progressPercent, requestId)
        callback.invoke(loadingData)
    }
}
