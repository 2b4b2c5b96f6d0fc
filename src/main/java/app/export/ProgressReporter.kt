/*
 * The collage export hands this to its brush stroke step, so each call advances the shared
 * iteration counter and emits a loading update.
 */
package app.export

import app.util3.NetworkError
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ProgressReporter(val counter: Ref.IntRef, val callback: (ResourceData<NetworkError>) -> Unit, val total: Ref.IntRef, val requestTime: Long) : Lambda<Unit>(0), () -> Unit
{
    override fun invoke() {
        counter.element++
        val data = ResourceData.loading<NetworkError>(
            sessionId = requestTime,
            progress = (counter.element.toFloat() / total.element * 100).toInt()
        )
        // Each update carries requestTime as sessionId, matching the export's other loading and
        // success results.
        callback.invoke(data)
    }
}
