/*
 * Each call adds one step to a shared count and passes a loading result with the percentage done
 * to a plain function callback.
 */
package app.export

import app.util3.NetworkError
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlin.jvm.internal.Ref

class ExportProgressNotifier(
    private val counter: Ref.IntRef,
    private val callback: (ResourceData<NetworkError>) -> Unit,
    private val totalCount: Ref.IntRef,
    private val requestId: Long
) : Function0<Unit> {
    override fun invoke() {
        // Both references are shared, so counting continues from earlier steps: with 6 of 8 done,
        // this call sends 87 (87.5 truncated).
        counter.element++
        val progressPercent =
            (counter.element.toFloat() / totalCount.element.toFloat() * 100.0f).toInt()
        val loadingData = ResourceData.loading(null, progressPercent, requestId)
        callback.invoke(loadingData)
    }
}
