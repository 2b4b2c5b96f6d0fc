/*
 * Collects the purchased-product flow from the view model's in-app manager and, for each known
 * product id in every emitted list, sets the matching premium flag, shows a toast on the main
 * dispatcher, then posts (true, false) to purchaseStatus. checkVip suspends for as long as the
 * flow keeps emitting, since collect returns only when the flow completes.
 */
package app.billing

import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.inapppurchase.BaseInAppPurchasedViewModel
import app.ui.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CheckVipContinuation constructor(private val model: BaseInAppPurchasedViewModel) {
    suspend fun checkVip() {
        val products = model.inAppManager.purchasedProducts
        products.collect(ProductCollector())
    }

    inner class ProductCollector : FlowCollector<List<String>> {
        override suspend fun emit(products: List<String>) {
            collectProducts(products)
        }

        private suspend fun collectProducts(productIds: List<String>) {
            for (productId in productIds) {
                // Ids other than the three known ones are skipped, and a list with several known
                // ids toasts and posts once per id.
                when (productId) {
                    "pro" -> {
                        PremiumSettings.setPremiumApp(true)
                        // The toast is shown on the main dispatcher because collection can run on
                        // another thread, while postValue below works from any thread.
                        withContext(Dispatchers.Main) {
                            ToastHelper.show(MyApplication.appContext, R.string.vip_activated)
                        }

                        model.purchaseStatus.postValue(Pair(true, false))
                    }
                    "pro_by_year" -> {
                        PremiumSettings.setPremiumOneYear(true)
                        withContext(Dispatchers.Main) {
                            ToastHelper.show(MyApplication.appContext, R.string.vip_activated)
                        }

                        model.purchaseStatus.postValue(Pair(true, false))
                    }
                    "pro_by_month" -> {
                        PremiumSettings.setPremiumOneMonth(true)
                        withContext(Dispatchers.Main) {
                            ToastHelper.show(MyApplication.appContext, R.string.vip_activated)
                        }
                        model.purchaseStatus.postValue(Pair(true, false))
                    }
                }
            }
        }
    }
}
