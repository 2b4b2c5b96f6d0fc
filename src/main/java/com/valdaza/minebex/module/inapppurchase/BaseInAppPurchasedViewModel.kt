/*
 * Keeps a screen's premium state in step with a single shared billing instance. Price LiveData
 * start from values cached in SharedPrefs and are replaced as the billing price flows emit.
 * Purchase events reach this ViewModel through purchaseUpdates, which the billing instance holds
 * while the ViewModel is alive. Construction wires everything up and starts a VIP check,
 * loadPrices must be called to start price collection, and onCleared undoes the wiring.
 */
package com.valdaza.minebex.module.inapppurchase

import android.app.Application
import ads.fragment.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ChangeObserver
import app.billing.CheckVipContinuation
import app.billing.PriceOneTimeFlow
import app.billing.refreshCoroutine
import app.billing.RestorePurchasedContinuation
import app.billing.SubscriptionPriceFlow
import com.valdaza.minebex.SharedPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseInAppPurchasedViewModel(application: Application) : ViewModel() {
    /**
     * Seeded from the cached value so the screen has a price before loadPrices emits; it may be
     * null if nothing was ever cached.
     */
    val oneTimePurchase = MutableLiveData(
        SharedPrefs.getInstance().getValue<String>(
            String::class.java,
            "KEY_PURCHASE_ONE_TIME"
        )
    )

    val cyclePurchase = MutableLiveData(
        SharedPrefs.getInstance().getValue<BillingDataSourceV5.PriceInfo>(
            BillingDataSourceV5.PriceInfo::class.java,
            "KEY_PURCHASE_CYCLE"
        )
    )

    val monthlyCyclePurchase = MutableLiveData(
        SharedPrefs.getInstance().getValue<BillingDataSourceV5.PriceInfo>(
            BillingDataSourceV5.PriceInfo::class.java,
            "KEY_PURCHASE_MONTHLY_CYCLE"
        )
    )

    val purchaseUpdates = SingleLiveEvent<Boolean>()
    private val purchaseObserver = ChangeObserver(this, 0)
    val purchaseStatus = MutableLiveData<Pair<Boolean, Boolean>>()

    val inAppManager: BillingDataSourceV5

    /** The shared billing instance under the name the premium screen reads. */
    val billingDataSourceV5: BillingDataSourceV5
        get() = inAppManager
    /**
     * Runs on every construction, but only the first ViewModel creates the billing instance; later
     * ones reuse it.
     */
    init {

        val scope = CoroutineScope(Dispatchers.IO)
        // Shared billing instance, created once under the companion's lock
        inAppManager = BillingDataSourceV5.instance ?: synchronized(BillingDataSourceV5) {
            // Second null check inside the lock, so two ViewModels built at once still end up with
            // one instance.
            BillingDataSourceV5.instance ?: BillingDataSourceV5(
                application,
                scope,
                arrayOf("pro"),
                arrayOf("pro_by_year", "pro_by_month"),
                null,
                null
            ).also { BillingDataSourceV5.instance = it }
        }

        // When entitlements already show VIP, a refresh is launched on the billing instance's own
        // scope, which is not cancelled with this ViewModel.
        if (inAppManager.entitlements.isVip()) inAppManager.scope.launch { inAppManager.refreshCoroutine() }

        inAppManager.purchaseObserver = purchaseUpdates
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        purchaseUpdates.observeForever(purchaseObserver)

        viewModelScope.launch(Dispatchers.IO) { CheckVipContinuation(this@BaseInAppPurchasedViewModel).checkVip() }
    }

    fun loadPrices() {
        // IO dispatcher, so results are sent with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // A product id missing from priceFlows gives null, and its collector below does
            // nothing.
            val yearPrice = inAppManager.priceFlows["pro_by_year"]?.let {
                SubscriptionPriceFlow(it, inAppManager)
            }

            val monthlyPrice = inAppManager.priceFlows["pro_by_month"]?.let {
                SubscriptionPriceFlow(it, inAppManager)
            }

            val secondPrice = inAppManager.priceFlows["pro"]?.let {
                PriceOneTimeFlow(it, inAppManager)
            }

            // Each collector gets its own child coroutine because collect suspends until its flow
            // ends; in sequence the later prices would wait.
            launch {
                yearPrice?.collect {
                    SharedPrefs.getInstance()
                        .putValue(it, "KEY_PURCHASE_CYCLE")
                    cyclePurchase.postValue(it)
                }
            }

            launch {
                monthlyPrice?.collect {
                    SharedPrefs.getInstance()
                        .putValue(it, "KEY_PURCHASE_MONTHLY_CYCLE")
                    monthlyCyclePurchase.postValue(it)
                }
            }

            // The one-time price is only posted, not written to SharedPrefs.
            launch {
                secondPrice?.collect {
                    oneTimePurchase.postValue(it)
                }
            }

        }
    }

    /** Asks Play for the purchases owned and stores the premium flags they give. */
    suspend fun restorePurchased(isShowDialog: Boolean) = RestorePurchasedContinuation(this, isShowDialog).restore()

    public final override fun onCleared() {
        super.onCleared()
        purchaseUpdates.removeObserver(purchaseObserver)
        // Detaches this ViewModel's event from the shared instance, which lives on after it.
        inAppManager.purchaseObserver = null
    }
}
