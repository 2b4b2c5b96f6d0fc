/*
 * Fills the one-month button with the formatted price from a price result; a null result leaves
 * the button's current text unchanged.
 */
package app.premium

import app.binding.PremiumBinding
import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5
import com.valdaza.minebex.ui.premium.PremiumActivity

class PremiumPriceSetter(private val activity: PremiumActivity) : (BillingDataSourceV5.PriceInfo?) -> Unit {

    override fun invoke(priceInfo: BillingDataSourceV5.PriceInfo?) {
        priceInfo?.let { (activity.binding as PremiumBinding).btnOneMonth.text = it.formattedPrice() }
    }
}
