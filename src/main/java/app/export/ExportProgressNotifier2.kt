/*
 * Reports one export step: each call increments the counter it shares with the other reporters,
 * then sends a loading percentage tagged with requestId.
 */
package app.export

import app.util3.NetworkError
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import ralsalor.ProgressObserver
import kotlin.jvm.internal.Ref

internal class ExportProgressNotifier2(
    private val counter: Ref.IntRef,
    private val callback: ProgressObserver,
    private val total: Ref.IntRef,
    private val requestId: Long
) : Function0<Unit> {
    /**
     * Example: the fourth step of 5 sends 80. Calls past the total would send values above 100.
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
