/*
 * Reports export progress as a whole percentage: each call increments the shared counter and sends
 * a loading result tagged with the export id.
 */
package app.export

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import app.util3.NetworkError
import kotlin.jvm.internal.Ref

class ExportProgressCallback(
    val progressCounter: Ref.IntRef,
    val progressCallback: (ResourceData<NetworkError>) -> Unit,
    val totalCounter: Ref.IntRef,
    val exportId: Long
) : (() -> Unit) {
    override fun invoke() {
        progressCounter.element++
        val progress = progressCounter.element / totalCounter.element.toFloat()
        // With counter 3 and total 8, progress is 0.375, so 37 is sent after truncation.
        progressCallback(ResourceData.Companion.loading(progress = (100 * progress).toInt(), sessionId = exportId))
    }
}
