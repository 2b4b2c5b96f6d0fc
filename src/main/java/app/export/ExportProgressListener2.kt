/*
 * Each call advances a shared progress counter and passes a loading result to the callback,
 * carrying a percentage of the shared total and the export id.
 */
package app.export

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import app.util3.NetworkError
import kotlin.jvm.internal.Ref

class ExportProgressListener2(
    val progressCounter: Ref.IntRef,
    val progressCallback: (ResourceData<NetworkError>) -> Unit,
    val totalCounter: Ref.IntRef,
    val exportId: Long
) : (() -> Unit) {
    override fun invoke() {
        progressCounter.element++
        val progress = progressCounter.element / totalCounter.element.toFloat()
        // Counter 5 of total 20 gives 0.25, which is sent as 25.
        progressCallback(ResourceData.Companion.loading(progress = (100 * progress).toInt(), sessionId = exportId))
    }
}
