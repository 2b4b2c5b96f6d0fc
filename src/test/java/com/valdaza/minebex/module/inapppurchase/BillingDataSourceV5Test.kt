/*
 * Drives BillingDataSourceV5 by calling onPurchasesUpdated directly and reading its entitlements.
 * It is set up with one in-app product, pro, and two subscriptions. The tests expect a state-0
 * purchase under an OK result to grant VIP, while state 4, or a non-OK response code, grants
 * nothing.
 */
package com.valdaza.minebex.module.inapppurchase

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingDataSourceV5Test {
    /**
     * Dispatchers.Unconfined starts launched work on the calling thread, so the assertions can
     * follow onPurchasesUpdated without waiting.
     */
    private fun billing() = BillingDataSourceV5(
        RuntimeEnvironment.getApplication(),
        CoroutineScope(Dispatchers.Unconfined),
        arrayOf("pro"),
        arrayOf("pro_by_year", "pro_by_month"),
        null,
        null
    )

    /**
     * Purchase is built from a JSON string and a signature, which lets the test set product, state
     * and token without a store.
     */
    private fun purchase(product: String, state: Int) = Purchase(
        """{"productId": "$product", "purchaseState": $state, "purchaseToken": "token-$product", "acknowledged": true}""",
        "signature"
    )

    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    @Test
    fun userIsUnpaidUntilAPurchaseIsMade() {
        val billing = billing()
        assertFalse(billing.entitlements.isVip())

        billing.onPurchasesUpdated(ok, mutableListOf(purchase("pro", 0)))

        assertTrue(billing.entitlements.isVip())
        assertEquals(listOf("pro"), billing.entitlements.products.value)
    }

    @Test
    fun pendingOrFailedPurchasesGiveNothing() {
        val billing = billing()
        billing.onPurchasesUpdated(ok, mutableListOf(purchase("pro_by_year", 4)))
        val canceled = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build()
        // A state-0 pro purchase arriving under USER_CANCELED must still grant nothing, so the
        // response code decides before the purchase list does.
        billing.onPurchasesUpdated(canceled, mutableListOf(purchase("pro", 0)))

        assertFalse(billing.entitlements.isVip())
    }
}
