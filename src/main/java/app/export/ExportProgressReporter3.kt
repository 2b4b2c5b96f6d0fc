/*
 * On every invocation the shared counter is incremented, divided by the shared total, and sent to
 * the callback as a loading percentage for the export id.
 */
package app.export

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import app.util3.NetworkError
import kotlin.jvm.internal.Ref

class ExportProgressReporter3(
    val progressCounter: Ref.IntRef,
    val progressCallback: (ResourceData<NetworkError>) -> Unit,
    val totalCounter: Ref.IntRef,
    val exportId: Long
) : (() -> Unit) {
    override fun invoke() {
        progressCounter.element++
        val progress = progressCounter.element / totalCounter.element.toFloat()
        // Counter 1 of total 3 gives 0.333…, which is sent as 33.
        progressCallback(ResourceData.Companion.loading(progress = (100 * progress).toInt(), sessionId = exportId))
    }
}
