/*
 * Reports one finished export step per call by advancing a shared counter and emitting a loading
 * percentage tagged with the session version.
 */
package app.export

import app.util3.NetworkError
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ProgressCallback(
    val progress: Ref.IntRef,
    val progressCallback: (ResourceData<NetworkError>) -> Unit,
    val total: Ref.IntRef,
    val version: Long
) :

    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val current = ++progress.element
        // The percent is truncated: the third of four steps gives 75, and the first of three gives
        // 33.
        progressCallback(ResourceData.loading(progress = (current.toFloat() / total.element * 100).toInt(), sessionId = version))
    }
}
