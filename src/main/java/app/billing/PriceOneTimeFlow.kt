package app.billing

import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import billing.n_2

/**
 * Each collect re-collects upstream; items yielding no price string are dropped, not emitted.
 */
class PriceOneTimeFlow(private val upstream: Flow<n_2>, private val dataSource: BillingDataSourceV5) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PriceOneTimeCollector(collector, dataSource))
    }
}
