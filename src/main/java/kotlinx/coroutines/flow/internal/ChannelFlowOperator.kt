/*
 * Base for flow operators that wrap an upstream flow and may run it through a channel. Subclasses
 * supply flowCollect, which collects the upstream into a given collector. When capacity is -3 and
 * the new context either adds nothing or keeps the same dispatcher, collect skips the channel and
 * calls flowCollect in place. Otherwise ChannelFlow's channel path runs, and its producer calls
 * collectTo, which feeds flowCollect through a SendingCollector into the producer scope.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext

public abstract class ChannelFlowOperator<S, T>(
    @JvmField val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    abstract suspend fun flowCollect(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        // -3: no channel is needed, so the upstream may be collected directly
        if (capacity == -3) {
            val currentContext = coroutineContext
            val newContext = currentContext.newCoroutineContext(context)
            // Merging the operator's context changed nothing, so the upstream runs directly in the
            // caller's coroutine.
            if (newContext == currentContext) return flowCollect(collector)
            // same dispatcher: switch the context without dispatching
            if (newContext[ContinuationInterceptor] == currentContext[ContinuationInterceptor]) {
                // Senders and no-op collectors are left as they are. Any other collector is
                // wrapped so that its emissions are restored to the caller's original context.
                val newCollector = if (collector is SendingCollector || collector is NopCollector)
                    collector
                else
                    UndispatchedContextCollector(collector, currentContext)
                return withContextUndispatched(newContext, newCollector, threadContextElements(newContext)) { flowCollect(it) }
            }
        }
        // Reached for any other capacity, or when the dispatcher differs and a channel must bridge
        // the two contexts.
        super.collect(collector)
    }

    final override suspend fun collectTo(scope: ProducerScope<T>) {
        flowCollect(SendingCollector(scope))
    }

    /**
     * Renders as the upstream's text, then " -> ", then ChannelFlow's own description.
     */
    final override fun toString(): String = "$flow -> ${super.toString()}"
}
