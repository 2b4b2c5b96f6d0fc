package com.valdaza.minebex.module.inapppurchase

import ads.interstitial.AdsSettings
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.valdaza.minebex.PremiumSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumPurchaseTest {
    @After
    fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    @Test
    fun aTestPurchaseTurnsPremiumOnAndAdsOff() {
        // The billing instance is one per process: drop one left by an earlier test's app.
        BillingDataSourceV5.instance = null
        assertFalse(PremiumSettings.isPremium())
        val model = BaseInAppPurchasedViewModel(RuntimeEnvironment.getApplication())
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

        model.inAppManager.onPurchasesUpdated(ok, mutableListOf(Purchase(
            """{"productId": "pro_by_year", "purchaseState": 0, "purchaseToken": "t", "acknowledged": true}""", "s")))
        // The VIP check collects the purchased products on an IO thread, which stores the plan and
        // then turns the ads off.
        repeat(100) {
            if (!PremiumSettings.isPremium() || AdsSettings.adsEnabled) Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(PremiumSettings.isPremiumOneYear())
        assertFalse(AdsSettings.adsEnabled)
    }
}
