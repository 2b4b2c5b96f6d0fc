/*
 * Validates a purchase request taken from a PurchaseFlowParams.Builder, copies it into a fresh
 * PurchaseFlowParams, and walks the billing client through a chain of capability checks before it
 * asks for a buy intent. Every check that fails logs an event through logBillingEvent and ends the
 * labelled launch block early with that result; all failure paths but the first also pass it to
 * dispatchLaunchResult. When every check passes, a background task runs with a 5000 ms limit, the
 * Bundle it returns is checked for a zero response code, and its "BUY_INTENT" PendingIntent is
 * handed to ProxyBillingActivity. The block's result then decides between emitting true on
 * _userChoiceBillingBL and writing a log line.
 */
package app.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b_2
import com.google.android.gms.internal.play_billing.i_2
import com.google.android.gms.internal.play_billing.n_2
import com.google.android.gms.internal.play_billing.w_2
import billing.BillingLogEvents
import billing.BuyIntentExtraParamsTask
import billing.LegacyBuyIntentTask
import billing.PurchaseFlowParams
import com.valdaza.minebex.module.inapppurchase.BillingDataSourceV5
import app.util3.TimestampCache
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

suspend fun BillingDataSourceV5.launchBillingFlowCoroutine(
    activity: Activity?,
    billingFlowParams: PurchaseFlowParams.Builder
) {
    // A null activity returns at once, before any validation, event or emission, so the caller
    // gets no signal.
    if (activity == null) {
        return
    }
    // Reads the shared timestamp cache; the value is not used here.
    TimestampCache.timestamps
    // The client is read once, and every readiness and capability check below goes through this
    // same instance.
    val billingClient = this.billingClient
    val productDetailsParamsList = billingFlowParams.productDetailsParamsList
    // A null or empty list throws before the client is touched, so every later step may assume at
    // least one entry.
    if (productDetailsParamsList == null || productDetailsParamsList.isEmpty()) {
        throw IllegalArgumentException("Details of the products must be provided.")
    }
    // The first entry is the reference for the product-type and package-name checks that follow.
    val productDetailsParams = productDetailsParamsList[0]
    // Every entry must be non-null; from index 1 on, its type must match the first entry's type
    // unless the entry itself is "play_pass_subs". For example, ["subs", "inapp"] throws, while
    // ["subs", "play_pass_subs"] passes. A "play_pass_subs" first entry exempts nothing, so
    // ["play_pass_subs", "subs"] throws.
    for (i in productDetailsParamsList.indices) {
        val currentParams = productDetailsParamsList[i]
        if (currentParams == null) {
            throw IllegalArgumentException("ProductDetailsParams cannot be null.")
        } else if (i != 0 && currentParams.productDetails.productType != productDetailsParams.productDetails
                .productType && currentParams.productDetails
                .productType != "play_pass_subs"
        ) {
            throw IllegalArgumentException("All products should have same ProductType.")
        }
    }
    // optString yields "" when the key is absent, so products without a packageName compare equal
    // to each other.
    val packageName = productDetailsParams.productDetails.json.optString("packageName")
    // A product is skipped when either it or the first product is "play_pass_subs"; otherwise its
    // packageName must equal the first one's. Index 0 always matches itself.
    for (productParams in productDetailsParamsList) {
        if ((productDetailsParams.productDetails
                .productType == "play_pass_subs") || (productParams.productDetails
                .productType == "play_pass_subs") || (packageName == productParams.productDetails.json.optString("packageName"))
        ) {
            continue
        } else {
            throw IllegalArgumentException("All products must have the same package name.")
        }
    }
    // A fresh params object is filled in; the account and profile ids are forced to null, so their
    // bundle keys below are never added.
    val params = PurchaseFlowParams()
    // True only when the first product's JSON carries a non-empty packageName. This flag alone can
    // make hasExtraParams true further down.
    params.hasProductPackageName =
        !productDetailsParamsList.isEmpty() && !productDetailsParamsList[0].productDetails.json.optString("packageName").isEmpty()
    params.obfuscatedAccountId = null
    params.obfuscatedProfileId = null
    // Its tokenOptional flag decides between continuing the launch and throwing the exception in
    // the final else.
    val subscriptionUpdateParams = billingFlowParams.subscriptionUpdateParamsBuilder
    val hasOldPurchaseInfo = !TextUtils.isEmpty(null)
    val hasOriginalTransactionId = !TextUtils.isEmpty(null)
    if (hasOldPurchaseInfo && hasOriginalTransactionId) {
        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
    } else if (subscriptionUpdateParams.tokenOptional || hasOldPurchaseInfo || hasOriginalTransactionId) {
        // With a null token, proration mode 0 and a null transaction id, none of these fields adds
        // a bundle key or sets hasExtraParams later on.
        val subscriptionUpdate = PurchaseFlowParams.SubscriptionUpdate()
        subscriptionUpdate.oldPurchaseToken = null
        subscriptionUpdate.prorationMode = 0
        subscriptionUpdate.originalExternalTransactionId = null
        params.subscriptionUpdateParams = subscriptionUpdate
        // With an empty sku list, skuDetails below is null and the bundle is built from the
        // product-details branch.
        params.skuDetailsList = ArrayList()
        params.offerPersonalized = false
        if (productDetailsParamsList != null) {
            params.productDetailsParamsList = i_2.p(productDetailsParamsList)
        } else {
            params.productDetailsParamsList = n_2.x
        }
        // Labelled block: each return@launch hands its result to the check after the block, and
        // falling through to the end yields the success value.
        val billingResult: a_2 = run launch@{
            // This first check logs an event but, unlike all later ones, does not call
            // dispatchLaunchResult.
            if (billingClient.broadcastManager == null || billingClient.broadcastManager.purchasesUpdatedListener == null) {
                val result = b_2.q
                billingClient.logBillingEvent(BillingLogEvents.create(12, 2, result))
                return@launch result
            }
            if (!billingClient.isReady()) {
                val result = b_2.j
                billingClient.logBillingEvent(BillingLogEvents.create(2, 2, result))
                billingClient.dispatchLaunchResult(result)
                return@launch result
            }
            // A local copy of the sku list; its size drives the multi-item check and the branch
            // choice when the bundle is built.
            val skuDetailsList = ArrayList<SkuDetails>()
            skuDetailsList.addAll(params.skuDetailsList)
            val productParamsList = params.productDetailsParamsList
            // The id and type sent to the task come from the first sku detail if there is one,
            // otherwise from the first product params.
            val skuDetails = skuDetailsList.firstOrNull()
            val firstProductParams = productParamsList.firstOrNull()
            val productId: String
            val productType: String
            if (skuDetails != null) {
                productId = skuDetails.b.optString("productId")
                productType = skuDetails.b.optString("type")
            } else {
                // The `!!` throws if both lists are empty.
                val productDetails = firstProductParams!!.productDetails
                productId = productDetails.productId
                productType = productDetails.productType
            }
            // Subscription products are refused when the client has not reported subscription
            // support.
            if (productType == "subs" && !billingClient.supportsSubscriptions) {
                w_2.e("BillingClient", "Current client doesn't support subscriptions.")
                val result = b_2.l
                billingClient.logBillingEvent(BillingLogEvents.create(9, 2, result))
                billingClient.dispatchLaunchResult(result)
                return@launch result
            }
            // With the values set above, only hasProductPackageName can make this true. For
            // example, a first product with packageName "x" gives true, and the launch then needs
            // supportsExtraParams.
            val hasExtraParams = params.obfuscatedAccountId != null || params.obfuscatedProfileId != null ||
                params.subscriptionUpdateParams.originalExternalTransactionId != null ||
                params.subscriptionUpdateParams.prorationMode != 0 || params.hasProductPackageName || params.offerPersonalized
            if (hasExtraParams && !billingClient.supportsExtraParams) {
                w_2.e(
                    "BillingClient",
                    "Current client doesn't support extra params for buy intent."
                )
                val result = b_2.f
                billingClient.logBillingEvent(BillingLogEvents.create(18, 2, result))
                billingClient.dispatchLaunchResult(result)
                return@launch result
            }
            // Only sku details are counted here, so a multi-product list of product details does
            // not trip this check.
            if (skuDetailsList.size > 1 && !billingClient.supportsMultiItemPurchases) {
                w_2.e(
                    "BillingClient",
                    "Current client doesn't support multi-item purchases."
                )
                val result = b_2.m
                billingClient.logBillingEvent(BillingLogEvents.create(19, 2, result))
                billingClient.dispatchLaunchResult(result)
                return@launch result
            }
            // Any product-details entry requires the client's product-details support.
            if (!productParamsList.isEmpty() && !billingClient.supportsProductDetails) {
                w_2.e(
                    "BillingClient",
                    "Current client doesn't support purchases with ProductDetails."
                )
                val result = b_2.o
                billingClient.logBillingEvent(BillingLogEvents.create(20, 2, result))
                billingClient.dispatchLaunchResult(result)
                return@launch result
            }
            // Both are set in each branch below; failureReason is logged only when the returned
            // bundle is null and the response code is non-zero.
            val future: Future<*>?
            val failureReason: Int
            // The extra-params path sends a Bundle of options; the other path sends only the id
            // and type.
            if (billingClient.supportsExtraParams) {
                val pendingPurchasesEnabled = billingClient.isPendingPurchasesEnabled
                val alternativeBillingEnabled = billingClient.alternativeBillingEnabled
                val bundle = Bundle()
                val libraryVersion = billingClient.libraryVersion
                // The library version is always included; the other keys are added only when their
                // value is set or enabled.
                bundle.putString("playBillingLibraryVersion", libraryVersion)
                val prorationMode = params.subscriptionUpdateParams.prorationMode
                // Proration mode 0 is left out of the bundle, which is always the case with the
                // params built above.
                if (prorationMode != 0) {
                    bundle.putInt("prorationMode", prorationMode)
                }
                if (!TextUtils.isEmpty(
                        params.obfuscatedAccountId
                    )
                ) {
                    bundle.putString("accountId", params.obfuscatedAccountId)
                }
                if (!TextUtils.isEmpty(
                        params.obfuscatedProfileId
                    )
                ) {
                    bundle.putString("obfuscatedProfileId", params.obfuscatedProfileId)
                }
                if (params.offerPersonalized) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList(
                        "skusToReplace",
                        arrayListOf<String?>(null)
                    )
                }
                // The old purchase token was set to null above, so this key is not added here.
                if (!TextUtils.isEmpty(params.subscriptionUpdateParams.oldPurchaseToken)) {
                    bundle.putString(
                        "oldSkuPurchaseToken",
                        params.subscriptionUpdateParams.oldPurchaseToken
                    )
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(
                        params.subscriptionUpdateParams.originalExternalTransactionId
                    )
                ) {
                    bundle.putString(
                        "originalExternalTransactionId",
                        params.subscriptionUpdateParams.originalExternalTransactionId
                    )
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                // Both flags come from the client, not from the request.
                if (pendingPurchasesEnabled) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (alternativeBillingEnabled) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                // Product-details branch: offerTokens gets one entry per product, including empty
                // ones; detailsTokens and docids get only non-empty values; the additional lists
                // skip index 0. For products A, B and C, additionalSkus is [B's id, C's id].
                if (skuDetailsList.isEmpty()) {
                    val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                    val detailsTokens = ArrayList<String>()
                    val offerTokens = ArrayList<String>()
                    val serializedDocids = ArrayList<String>()
                    for (i in 0 until productParamsList.size) {
                        val productParams = productParamsList[i]
                        val productDetails = productParams.productDetails
                        if (!productDetails.detailsToken.isEmpty()) {
                            detailsTokens.add(productDetails.detailsToken)
                        }
                        offerTokens.add(productParams.offerToken)
                        if (!TextUtils.isEmpty(productDetails.serializedDocid)) {
                            serializedDocids.add(productDetails.serializedDocid)
                        }
                        if (i > 0) {
                            additionalSkus.add(productParamsList[i].productDetails.productId)
                            additionalSkuTypes.add(productParamsList[i].productDetails.productType)
                        }
                    }
                    // This key is always put in this branch, so the offer-id-token support check
                    // below applies to every product-details launch.
                    bundle.putStringArrayList(
                        "SKU_OFFER_ID_TOKEN_LIST",
                        offerTokens
                    )
                    if (!detailsTokens.isEmpty()) {
                        bundle.putStringArrayList(
                            "skuDetailsTokens",
                            detailsTokens
                        )
                    }
                    if (!serializedDocids.isEmpty()) {
                        bundle.putStringArrayList(
                            "SKU_SERIALIZED_DOCID_LIST",
                            serializedDocids
                        )
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList(
                            "additionalSkus",
                            additionalSkus
                        )
                        bundle.putStringArrayList(
                            "additionalSkuTypes",
                            additionalSkuTypes
                        )
                    }
                } else {
                    // Sku branch: each per-item list receives a value for every sku, even an empty
                    // one, so all lists stay aligned by index. A list goes into the bundle only if
                    // its has-flag saw at least one non-empty or non-zero value. skuDetailsTokens
                    // is the exception: it collects only non-empty tokens.
                    val skuDetailsTokens = ArrayList<String>()
                    val offerIdTokens = ArrayList<String>()
                    val offerIds = ArrayList<String>()
                    val offerTypes = ArrayList<Int>()
                    val serializedDocids = ArrayList<String>()
                    var hasOfferIdToken = false
                    var hasOfferId = false
                    var hasOfferType = false
                    var hasSerializedDocid = false
                    for (details in skuDetailsList) {
                        if (!details.b.optString("skuDetailsToken").isEmpty()) {
                            skuDetailsTokens.add(
                                details.b.optString(
                                    "skuDetailsToken"
                                )
                            )
                        }
                        var offerIdToken =
                            details.b.optString("offerIdToken")
                        // Falls back to the alternative key when "offerIdToken" is missing or
                        // empty.
                        if (offerIdToken.isEmpty()) {
                            offerIdToken =
                                details.b.optString("offer_id_token")
                        }
                        val offerId =
                            details.b.optString("offer_id")
                        val offerType =
                            details.b.optInt("offer_type")
                        val serializedDocid =
                            details.b.optString("serializedDocid")
                        offerIdTokens.add(offerIdToken)
                        hasOfferIdToken =
                            hasOfferIdToken || !TextUtils.isEmpty(offerIdToken)
                        offerIds.add(offerId)
                        hasOfferId =
                            hasOfferId || !TextUtils.isEmpty(offerId)
                        offerTypes.add(Integer.valueOf(offerType))
                        hasOfferType = hasOfferType || offerType != 0
                        hasSerializedDocid =
                            hasSerializedDocid || !TextUtils.isEmpty(serializedDocid)
                        serializedDocids.add(serializedDocid)
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList(
                            "skuDetailsTokens",
                            skuDetailsTokens
                        )
                    }
                    if (hasOfferIdToken) {
                        bundle.putStringArrayList(
                            "SKU_OFFER_ID_TOKEN_LIST",
                            offerIdTokens
                        )
                    }
                    if (hasOfferId) {
                        bundle.putStringArrayList(
                            "SKU_OFFER_ID_LIST",
                            offerIds
                        )
                    }
                    if (hasOfferType) {
                        bundle.putIntegerArrayList(
                            "SKU_OFFER_TYPE_LIST",
                            offerTypes
                        )
                    }
                    if (hasSerializedDocid) {
                        bundle.putStringArrayList(
                            "SKU_SERIALIZED_DOCID_LIST",
                            serializedDocids
                        )
                    }
                    // Items after the first are listed as additional skus, with their types in the
                    // same order.
                    if (skuDetailsList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                        for (i in 1 until skuDetailsList.size) {
                            additionalSkus.add(
                                skuDetailsList[i].b.optString("productId")
                            )
                            additionalSkuTypes.add(
                                skuDetailsList[i].b.optString("type")
                            )
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                // An offer id token list needs the client's offer-id-token support; otherwise the
                // launch fails before any task runs.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.supportsOfferIdToken) {
                    val result = b_2.n
                    billingClient.logBillingEvent(BillingLogEvents.create(21, 2, result))
                    billingClient.dispatchLaunchResult(result)
                    return@launch result
                }
                // The sku details' packageName wins; if it is missing, the first product's
                // packageName is used. The flag records whether either one was put, and it feeds
                // the request-type choice.
                val skuPackageNameSet: Boolean
                if (skuDetails == null || TextUtils.isEmpty(
                        skuDetails.b.optString("packageName")
                    )
                ) {
                    if (firstProductParams != null && !TextUtils.isEmpty(
                            firstProductParams.productDetails.json.optString("packageName")
                        )
                    ) {
                        bundle.putString(
                            "skuPackageName",
                            firstProductParams.productDetails.json.optString("packageName")
                        )
                        skuPackageNameSet = true
                    } else {
                        skuPackageNameSet = false
                    }
                } else {
                    bundle.putString(
                        "skuPackageName",
                        skuDetails.b.optString("packageName")
                    )
                    skuPackageNameSet = true
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                // A non-empty "PROXY_PACKAGE" extra on the activity's intent is forwarded together
                // with that package's versionName, or with "package not found" if the package
                // manager cannot resolve it.
                val intent = activity.intent
                if (intent == null) {
                    w_2.e(
                        "BillingClient",
                        "Activity's intent is null."
                    )
                } else if (!TextUtils.isEmpty(
                        intent.getStringExtra(
                            "PROXY_PACKAGE"
                        )
                    )
                ) {
                    val proxyPackage =
                        intent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            billingClient.applicationContext.packageManager.getPackageInfo(
                                proxyPackage,
                                0
                            ).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString(
                            "proxyPackageVersion",
                            "package not found"
                        )
                    }
                }
                // The first matching case wins. For example, with product-details support and a
                // non-empty product list it is 17; without that support but with sku-package-name
                // support and skuPackageNameSet it is 15; otherwise pending purchases decide
                // between 9 and 6.
                val requestType = if (billingClient.supportsProductDetails && !productParamsList.isEmpty()) {
                    17
                } else if (billingClient.supportsSkuPackageName && skuPackageNameSet) {
                    15
                } else if (billingClient.isPendingPurchasesEnabled) {
                    9
                } else {
                    6
                }
                // The task runs on the client with a 5000 ms limit; a null future is handled first
                // inside the try.
                future = billingClient.executeAsync(
                    BuyIntentExtraParamsTask(
                        billingClient,
                        requestType,
                        productId,
                        productType,
                        params,
                        bundle
                    ), 5000L, null, billingClient.handler
                )
                // The legacy path below uses 80 instead.
                failureReason = 78
            } else {
                future = billingClient.executeAsync(
                    LegacyBuyIntentTask(
                        billingClient,
                        productId,
                        productType
                    ), 5000L, null, billingClient.handler
                )
                failureReason = 80
            }
            try {
                if (future == null) {
                    val result = b_2.j
                    billingClient.logBillingEvent(BillingLogEvents.create(25, 2, result))
                    billingClient.dispatchLaunchResult(result)
                    return@launch result
                }
                // The call waits up to 5000 ms. A TimeoutException or CancellationException maps
                // to b_2.k with event 4; any other exception maps to b_2.j with event 5.
                val buyIntentBundle = future.get(
                    5000L,
                    TimeUnit.MILLISECONDS
                ) as Bundle?
                val responseCode = w_2.a(
                    buyIntentBundle,
                    "BillingClient"
                )
                val debugMessage = w_2.c(buyIntentBundle, "BillingClient")
                // A non-zero code logs event 23 when a bundle came back, otherwise the branch's
                // failureReason, and the result is built from the code and the debug message.
                if (responseCode != 0) {
                    w_2.e(
                        "BillingClient",
                        "Unable to buy item, Error response code: $responseCode"
                    )
                    val result = b_2.a(responseCode, debugMessage)
                    billingClient.logBillingEvent(
                        BillingLogEvents.create(
                            if (buyIntentBundle != null) 23 else failureReason,
                            2,
                            result
                        )
                    )
                    billingClient.dispatchLaunchResult(result)
                    return@launch result
                }
                // The `!!` throws if the bundle is null, and the generic Exception catch turns
                // that into b_2.j.
                val proxyIntent =
                    Intent(activity, ProxyBillingActivity::class.java)
                proxyIntent.putExtra(
                    "BUY_INTENT",
                    buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT")
                )
                // Starting the activity is the only success path, and it leads to the b_2.i value
                // at the end of the block.
                activity.startActivity(proxyIntent)
            } catch (e: TimeoutException) {
                w_2.f(
                    "BillingClient",
                    "Time out while launching billing flow. Try to reconnect",
                    e
                )
                val result = b_2.k
                billingClient.logBillingEvent(BillingLogEvents.create(4, 2, result))
                billingClient.dispatchLaunchResult(result)
                return@launch result
            } catch (e: CancellationException) {
                w_2.f(
                    "BillingClient",
                    "Time out while launching billing flow. Try to reconnect",
                    e
                )
                val result = b_2.k
                billingClient.logBillingEvent(BillingLogEvents.create(4, 2, result))
                billingClient.dispatchLaunchResult(result)
                return@launch result
            } catch (e: Exception) {
                w_2.f(
                    "BillingClient",
                    "Exception while launching billing flow. Try to reconnect",
                    e
                )
                val result = b_2.j
                billingClient.logBillingEvent(BillingLogEvents.create(5, 2, result))
                billingClient.dispatchLaunchResult(result)
                return@launch result
            }
            b_2.i
        }
        // A zero in field a emits true on _userChoiceBillingBL; any other result is only logged
        // together with field b.
        if (billingResult.a == 0) {
            _userChoiceBillingBL.emit(true)
        } else {
            Log.e("TAG5", "Billing failed: + " + billingResult.b)
        }
    } else {
        // Reached when tokenOptional is false, before any client call or event.
        throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
    }
}
