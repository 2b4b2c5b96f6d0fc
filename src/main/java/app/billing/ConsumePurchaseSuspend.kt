package app.billing

import com.android.billingclient.api.Purchase
import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5

// Publishes the products of a consumed purchase.
internal suspend fun BillingDataSourceV5.consumePurchaseSuspend(purchase: Purchase) {
    // This only emits the purchase's products; no billing call is made here.
    purchaseConsumedFlow.emit(purchase.products)
}
