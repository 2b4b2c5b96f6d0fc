/*
 * Wraps a ProductDetails flow as a flow of PriceInfo; every collect call builds a new
 * SubscriptionPriceCollector that formats each upstream item and passes any non-null result to the
 * given collector.
 */
package app.billing

import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5
import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5.PriceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.android.billingclient.api.ProductDetails

class SubscriptionPriceFlow(
    private val upstream: Flow<ProductDetails>,
    private val dataSource: BillingDataSourceV5) : Flow<PriceInfo> {

    override suspend fun collect(collector: FlowCollector<PriceInfo>) {
        upstream.collect(SubscriptionPriceCollector(collector, dataSource))
    }
}
