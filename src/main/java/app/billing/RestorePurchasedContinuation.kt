/*
 * Queries the billing client for the one-time product and the two subscriptions, updates the
 * premium flags from what it finds, and posts (isVip, notifyResult) to purchaseStatus. It returns
 * early, posting nothing, when the billing client is not ready. One-time purchases take
 * precedence: subscriptions are checked only when no in-app purchase came back, and when neither
 * query returns anything all three flags are cleared.
 */
package app.billing

import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.inapppurchase.BaseInAppPurchasedViewModel
import app.ui.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RestorePurchasedContinuation constructor(private val viewModel: BaseInAppPurchasedViewModel, private val notifyResult: Boolean) {
    suspend fun restore() {
        if (!viewModel.inAppManager.billingClient.isReady) {
            return
        }
        val inAppPurchases = viewModel.inAppManager.queryPurchases(
                arrayOf("pro"), "inapp"
        )
        val subsPurchases = viewModel.inAppManager.queryPurchases(
                arrayOf("pro_by_year", "pro_by_month"), "subs"
        )

        var isVip: Boolean = false
        if (inAppPurchases.isNotEmpty()) {
            var isPurchased = false
            for (purchase in inAppPurchases) {
                // A purchase without an "acknowledged" entry counts as acknowledged
                if (JSONObject(purchase.originalJson).optBoolean("acknowledged", true)) {
                    isPurchased = true
                }
            }
            // Example: a single purchase whose JSON has acknowledged false leaves isPurchased
            // false, so the app flag is set false and isVip stays false.
            PremiumSettings.setPremiumApp(isPurchased)
            isVip = isPurchased
            if (!isPurchased && !PremiumSettings.isPremiumApp() && !PremiumSettings.isPremiumOneYear() && !PremiumSettings.isPremiumOneMonth()) {
                withContext(Dispatchers.Main) {
                    ToastHelper.show(MyApplication.appContext, R.string.premium_restore_failed)
                }
            }
        } else if (subsPurchases.isNotEmpty()) {
            var isSubscripted = false
            for (purchase in subsPurchases) {
                if (JSONObject(purchase.originalJson).optBoolean("acknowledged", true)) {
                    // Subscription flags are only ever set to true here, and a purchase holding
                    // both ids sets only the yearly flag.
                    if (purchase.products.contains("pro_by_year")) {
                        PremiumSettings.setPremiumOneYear(true)
                    } else if (purchase.products.contains("pro_by_month")) {
                        PremiumSettings.setPremiumOneMonth(true)
                    }
                    isSubscripted = true
                }
            }
            isVip = isSubscripted
        } else {
            // With both queries empty, all three flags are cleared and isVip stays false.
            PremiumSettings.setPremiumOneYear(false)
            PremiumSettings.setPremiumOneMonth(false)
            PremiumSettings.setPremiumApp(false)
        }

        viewModel.purchaseStatus.postValue(Pair(isVip, notifyResult))
    }
}
