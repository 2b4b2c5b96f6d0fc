/*
 * Fills the one-year button with the formatted price from a price result, leaving its text
 * unchanged when the result is null.
 */
package app.premium

import app.binding.PremiumBinding
import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5
import com.valdaza.minebex.ui.premium.PremiumActivity

class PremiumTitleSetter(private val activity: PremiumActivity) : (BillingDataSourceV5.PriceInfo?) -> Unit {

    override fun invoke(priceInfo: BillingDataSourceV5.PriceInfo?) {
        priceInfo?.let { (activity.binding as PremiumBinding).btnOneYear.text = it.formattedPrice() }
    }
}
