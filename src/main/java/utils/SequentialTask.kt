package utils

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A block for launchIO that runs first, then second, one after the other. The continuation
 * argument of the callers is not used.
 */
class SequentialTask(
    private val first: () -> Unit,
    private val second: () -> Unit,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        first()
        second()
    }
}
