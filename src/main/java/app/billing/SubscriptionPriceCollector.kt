/*
 * Converts each ProductDetails from an upstream flow into a PriceInfo that describes a
 * subscription price, and forwards it downstream only when one can be built. A free trial is
 * detected by scanning every pricing phase of every offer for a zero price. That result decides
 * which offer supplies the trial text and which one supplies the recurring price.
 */
package app.billing

import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5
import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5.PriceInfo
import kotlinx.coroutines.flow.FlowCollector
import com.android.billingclient.api.ProductDetails
import app.view.ViewInflater

class SubscriptionPriceCollector<T>(
    private val collector: FlowCollector<PriceInfo>,
    private val dataSource: BillingDataSourceV5
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val priceInfo = (value as ProductDetails?)?.let {
            var hasFreeTrial = false
            val subsPurchaseOfferDetails = it.subscriptionOfferDetails
            // A pricing phase with zero price marks a free trial
            subsPurchaseOfferDetails?.forEach { details ->
                details.pricingPhases.pricingPhaseList.forEach {
                    if (it.priceAmountMicros == 0L) {
                        hasFreeTrial = true
                    }
                }
            }

            // With a trial, the first phase of offer 0 gives the trial period and the first phase
            // of offer 1 gives the recurring price and period. The trial text comes from offer 0
            // even if the zero-price phase was found in another offer.
            if (hasFreeTrial) {
                val offerDetail0 = subsPurchaseOfferDetails?.getOrNull(0)
                if (offerDetail0?.pricingPhases?.pricingPhaseList?.getOrNull(0) != null) {
                    val trialPrice = dataSource.formatBillingPeriod(offerDetail0.pricingPhases.pricingPhaseList.getOrNull(0)!!.billingPeriod)

                    val offerDetail1 = subsPurchaseOfferDetails.getOrNull(1)
                    if (offerDetail1?.pricingPhases?.pricingPhaseList?.getOrNull(0) != null) {
                        val afterTrialPrice = offerDetail1.pricingPhases.pricingPhaseList.getOrNull(0)!!.billingPeriod
                        val subFormattedPrice = dataSource.formatPrice(
                            offerDetail1.pricingPhases.pricingPhaseList.getOrNull(0)!!.formattedPrice,
                            offerDetail1.pricingPhases.pricingPhaseList.getOrNull(0)!!.priceCurrencyCode
                        )
                        val trialPriceTime = dataSource.formatBillingPeriod(afterTrialPrice)
                        // For example, offer 0 with a zero-price P1W phase and offer 1 with a P1M
                        // phase give PriceInfo(formatted P1W, price + " / " + formatted P1M,
                        // price).
                        PriceInfo(
                            trialPrice, ViewInflater.concat(
                                subFormattedPrice,
                                " / ",
                                trialPriceTime
                            ),
                            subFormattedPrice
                        )
                    } else null
                } else null
            } else {
                // Without a trial, the first phase of offer 0 alone supplies the price and the
                // period, and the trial slot of PriceInfo is null.
                val offerDetail0 = subsPurchaseOfferDetails?.getOrNull(0)
                if (offerDetail0?.pricingPhases?.pricingPhaseList?.getOrNull(0) != null) {
                    val trialPrice = offerDetail0.pricingPhases.pricingPhaseList.getOrNull(0)!!.billingPeriod
                    val subFormattedPrice = dataSource.formatPrice(
                        offerDetail0.pricingPhases.pricingPhaseList.getOrNull(0)!!.formattedPrice,
                        offerDetail0.pricingPhases.pricingPhaseList.getOrNull(0)!!.priceCurrencyCode
                    )
                    val trialPriceTime = dataSource.formatBillingPeriod(trialPrice)
                    PriceInfo(null, ViewInflater.concat(subFormattedPrice, " / ", trialPriceTime), subFormattedPrice)
                } else null
            }
        }

        // A null input value, or a missing offer or first phase on either path, leaves priceInfo
        // null, so that item is dropped instead of emitted.
        if (priceInfo != null) {
            collector.emit(priceInfo)
        }
    }
}
