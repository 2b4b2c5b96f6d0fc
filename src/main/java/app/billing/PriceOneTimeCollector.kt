/*
 * Turns each product-details value from an upstream flow into a one-time price string, saves it in
 * SharedPrefs, posts a PurchaseChangeEvent with the current premium flag, then passes the saved
 * string downstream.
 */
package app.billing

import org.greenrobot.eventbus.EventBus
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5
import app.di2.PurchaseChangeEvent
import kotlinx.coroutines.flow.FlowCollector
import com.android.billingclient.api.ProductDetails

class PriceOneTimeCollector<T>(private val collector: FlowCollector<String>, private val dataSource: BillingDataSourceV5) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values must be ProductDetails or null; a product without one-time offer details leaves
        // price null, so nothing is saved, posted or emitted.
        val price = (value as ProductDetails?)?.oneTimePurchaseOfferDetails


        var oneTimePurchaseOfferDetails: String? = null
        if (value != null && price != null) {
            oneTimePurchaseOfferDetails = dataSource.formatPrice(price.formattedPrice, price.priceAmountMicros)
            SharedPrefs.instance.putValue(oneTimePurchaseOfferDetails, "KEY_PURCHASE_ONE_TIME")
            val event = PurchaseChangeEvent(PremiumSettings.isPremium())
            EventBus.getDefault().post(event)
            // The string emitted is the one read back under the same key, not the freshly
            // formatted one.
            oneTimePurchaseOfferDetails = SharedPrefs.instance.getValue(String::class.java, "KEY_PURCHASE_ONE_TIME")
        }

        if (oneTimePurchaseOfferDetails != null) {
            collector.emit(oneTimePurchaseOfferDetails)
        }
    }
}
