/*
 * Sets the lifetime button to the given text, a slash and the purchase string, so "4.99" becomes
 * "4.99/" plus that string; null leaves the text as it was.
 */
package app.premium

import app.binding.PremiumBinding
import com.valdaza.minebex.R
import com.valdaza.minebex.ui.premium.PremiumActivity
import app.util3.TimestampCache

class PremiumSubtitleSetter(private val activity: PremiumActivity) : (String?) -> Unit {

    override fun invoke(orDefault: String?) {
        if (orDefault != null) {
            (activity.binding as PremiumBinding).btnLifetime.text =
                orDefault + "/" + activity.resources.getString(R.string.purchase)
        }
        TimestampCache.timestamps
    }
}
