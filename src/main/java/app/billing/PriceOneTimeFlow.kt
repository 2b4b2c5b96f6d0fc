/*
 * Wraps a ProductDetails flow so that collecting it yields one-time price strings; each collect
 * call builds a fresh PriceOneTimeCollector around the downstream collector.
 */
package app.billing

import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.android.billingclient.api.ProductDetails

class PriceOneTimeFlow(private val upstream: Flow<ProductDetails>, private val dataSource: BillingDataSourceV5) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PriceOneTimeCollector(collector, dataSource))
    }
}
