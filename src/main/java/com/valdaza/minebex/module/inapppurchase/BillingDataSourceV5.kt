/*
 * Connects to Play Billing as soon as it is constructed. Once setup reports OK, it fills one state
 * flow per known product id with that product's details, then rebuilds the owned product list from
 * Play's purchase records. Both purchase updates and refreshes go through processPurchases, which
 * adds product ids without duplicates and acknowledges purchases not yet acknowledged. Callers
 * read prices through priceFlows and ownership through purchasedProducts or entitlements.
 */
package com.valdaza.minebex.module.inapppurchase

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * The app's link to Google Play Billing: the product details of its one-time product and its
 * subscriptions, and the products the user owns. Only purchases that Play reports as PURCHASED
 * count; until then the user owns nothing.
 */
class BillingDataSourceV5(
    application: Application,
    val defaultScope: CoroutineScope,
    private val knownInappProducts: Array<String>,
    private val knownSubscriptionProducts: Array<String>,
    private val autoConsumeProducts: Array<String>?,
    private val upgradeSubscriptionProducts: Array<String>?,
) : PurchasesUpdatedListener, BillingClientStateListener {

    /** The products the user owns. */
    class Entitlements {
        /**
         * Holds the owned product ids. It starts empty, so isVip is false until a refresh or a
         * purchase update finds a completed purchase.
         */
        val products = MutableStateFlow<List<String>>(emptyList())

        /**
         * Any owned id of either product type makes this true; e.g. one owned id gives true and an
         * empty list gives false.
         */
        fun isVip(): Boolean = products.value.isNotEmpty()
    }

    /** Texts of a subscription offer: the free trial (or null), "price / period", and the price. */
    data class PriceInfo(val trialText: String?, val priceText: String, val price: String) {
        /** The price as a purchase button shows it, e.g. "P / M". */
        fun formattedPrice(): String = priceText
    }

    val scope: CoroutineScope get() = defaultScope

    /**
     * This object is set as the purchases listener, so the results of launchBillingFlow arrive in
     * onPurchasesUpdated.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * One flow per known id, each starting at null. A duplicate id across the two arrays keeps a
     * single entry.
     */
    val productDetailsMap: Map<String, MutableStateFlow<ProductDetails?>> =
        (knownInappProducts + knownSubscriptionProducts).associateWith { MutableStateFlow<ProductDetails?>(null) }

    /**
     * Each price flow skips the initial null, so a collector receives nothing until details
     * arrive.
     */
    val priceFlows: Map<String, Flow<ProductDetails>> = productDetailsMap.mapValues { it.value.filterNotNull() }

    val entitlements = Entitlements()

    val purchasedProducts: Flow<List<String>> = entitlements.products

    val purchaseConsumedFlow = MutableSharedFlow<List<String>>()

    val _userChoiceBillingBL = MutableSharedFlow<Boolean>()

    /** Told (true) whenever Play reports a new purchase. */
    var purchaseObserver: MutableLiveData<Boolean>? = null

    init {
        // The connection starts during construction; the first detail queries and purchase refresh
        // run only from onBillingSetupFinished.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // On any other response code no query runs, so details stay null and entitlements stay
        // empty.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // One coroutine runs these in order: both detail queries finish before purchases are
            // read.
            defaultScope.launch {
                queryProductDetails(knownInappProducts, BillingClient.ProductType.INAPP)
                queryProductDetails(knownSubscriptionProducts, BillingClient.ProductType.SUBS)
                refreshPurchases()
            }
        }
    }

    override fun onBillingServiceDisconnected() {}

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A non-OK code or a null list changes nothing and does not notify the observer.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases)
            // postValue delivers on the main thread, so this works from whatever thread Play calls
            // back on.
            purchaseObserver?.postValue(true)
        }
    }

    /** Reads the purchases Play holds for this user again. */
    suspend fun refreshPurchases() {
        // When not connected, ownership is left as it was rather than cleared.
        if (!billingClient.isReady) return
        val purchases = queryPurchases(knownInappProducts, BillingClient.ProductType.INAPP) +
            queryPurchases(knownSubscriptionProducts, BillingClient.ProductType.SUBS)
        // processPurchases only adds to the current list, so clearing it first drops any product
        // that Play no longer returns.
        entitlements.products.value = emptyList()
        processPurchases(purchases)
    }

    /** The purchases of the given products and type that Play holds; none when not connected. */
    suspend fun queryPurchases(products: Array<String>, productType: String): List<Purchase> {
        if (!billingClient.isReady) return emptyList()
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        // Turns the callback into a suspension; the callback resumes it with the filtered list, or
        // with an empty list on a non-OK code.
        return suspendCancellableCoroutine { continuation ->
            billingClient.queryPurchasesAsync(params) { result, list ->
                val found = if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // A purchase is kept when any of its products is among the given ids; e.g. a
                    // purchase of "x" and "y" is kept when products holds "y".
                    list.filter { purchase -> purchase.products.any { it in products } }
                } else {
                    emptyList()
                }
                continuation.resume(found)
            }
        }
    }

    suspend fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        withContext(Dispatchers.Main) {
            // Switches to the main dispatcher to launch; the returned BillingResult is dropped,
            // and the outcome arrives in onPurchasesUpdated.
            billingClient.launchBillingFlow(activity, params)
        }
    }

    /** Play's own price text, e.g. "$4.99"; the amount or currency that comes with it is in it. */
    fun formatPrice(formattedPrice: String, amountOrCurrency: Any?): String = formattedPrice.trim()

    /** An ISO 8601 period as Play gives it ("P1W", "P3D", "P1M", "P1Y") in words, e.g. "1 month". */
    fun formatBillingPeriod(period: String): String {
        // matchEntire needs the whole string to fit, so a combined period such as "P1Y2M" comes
        // back unchanged.
        val match = Regex("P(\\d+)([DWMY])").matchEntire(period) ?: return period
        val count = match.groupValues[1].toInt()
        // The regex allows only D, W, M or Y here, so else stands for Y.
        val unit = when (match.groupValues[2]) {
            "D" -> "day"
            "W" -> "week"
            "M" -> "month"
            else -> "year"
        }
        // E.g. "P3D" gives "3 days" and "P1M" gives "1 month".
        return if (count == 1) "1 $unit" else "$count ${unit}s"
    }

    private suspend fun queryProductDetails(products: Array<String>, productType: String) {
        // An empty array makes no call, for example when there are no one-time products.
        if (products.isEmpty()) return
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            products.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
            }
        ).build()
        val details = suspendCancellableCoroutine<List<ProductDetails>> { continuation ->
            billingClient.queryProductDetailsAsync(params) { result, list ->
                continuation.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else emptyList())
            }
        }
        // Only ids with a flow get a value. A non-OK result gives an empty list, which leaves
        // earlier details in place.
        details.forEach { productDetailsMap[it.productId]?.value = it }
    }

    private fun processPurchases(purchases: List<Purchase>) {
        // Starts from the current list, so this method only adds ids and never removes them.
        val owned = entitlements.products.value.toMutableList()
        for (purchase in purchases) {
            // Pending and other non-completed purchases are skipped, neither owned nor
            // acknowledged.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            purchase.products.forEach { if (it !in owned) owned.add(it) }
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                // The acknowledgement's result is ignored; the product counts as owned either way.
                billingClient.acknowledgePurchase(params) {}
            }
        }
        // One assignment at the end, so collectors see a single new list per call.
        entitlements.products.value = owned
    }

    companion object {
        @Volatile
        var instance: BillingDataSourceV5? = null
    }
}
