/*
 * Reports one export step: each call adds one to the shared counter and sends a loading message
 * with percent = counter / total × 100, truncated.
 */
package app.export

import app.util3.NetworkError
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import ralsalor.ProgressObserver
import kotlin.jvm.internal.Ref

internal class ExportProgressListener(
    private val counter: Ref.IntRef,
    private val callback: ProgressObserver,
    private val total: Ref.IntRef,
    private val requestId: Long
) : Function0<Unit> {
    /**
     * Example: counter 2 of a total of 3 sends 66, because toInt drops the fraction of 66.67.
     */
    override fun invoke() {
        counter.element++
        callback.invoke(
            ResourceData.loading(
                null as NetworkError?,
                ((counter.element / total.element.toFloat()) * 100).toInt(),
                requestId
            )
        )
    }
}
