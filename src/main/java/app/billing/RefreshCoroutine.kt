/*
 * Suspending wrapper that simply delegates to the data source's refreshPurchases.
 */
package app.billing

import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5

suspend fun BillingDataSourceV5.refreshCoroutine() {
    refreshPurchases()
}
