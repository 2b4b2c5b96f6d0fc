/*
 * Runs the premium purchase screen. initData wires the back arrow, starts a price load, attaches
 * three LiveData streams to setter observers and three plan buttons to click listeners, and builds
 * the privacy notice. A purchase-status observer then refreshes button states and closes the
 * screen once the app-wide premium flag holds. startPurchaseFlow turns a product id into Play
 * Billing flow parameters through the view model's billing data source. createBinding builds the
 * PremiumBinding that initData and updateButtons cast binding to.
 */
package com.valdaza.minebex.ui.premium

import android.app.Activity
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import ads.fragment.BaseActivity
import ads.fragment.ClickHandler
import ads.fragment.NetworkMonitor
import app.binding.PremiumBinding
import app.premium.PremiumClickListener
import app.premium.PremiumPriceSetter
import app.premium.PremiumSubtitleSetter
import app.premium.PremiumTitleSetter
import app.transition.MultiClickListener
import app.ui.ToastHelper
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ToggleClickListener
import app.util3.TextSpanUtils
import unnamed.setClickListener as click
import com.android.billingclient.api.BillingFlowParams
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PremiumActivity : BaseActivity() {

    private val enabled: Boolean = true

    private val viewModel by viewModel<PremiumViewModel>()

    init {
        // Reads the stored one-year premium flag; the value itself is not kept
        SharedPrefs.getInstance().get(false, Boolean::class.java, "KEY_PREMIUM_APP_ONE_YEAR")
    }

    override fun initData() {
        val binding = binding as PremiumBinding
        // The back arrow reports RESULT_OK only when PremiumSettings.isPremium() is true; finish
        // runs either way.
        binding.ivBack.click {
            if (PremiumSettings.isPremium()) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }

        // Prices load now and again each time the network listener below reports availability.
        viewModel.loadPrices()

        viewModel.cyclePurchase.observe(this, PremiumTitleSetter(this))
        viewModel.monthlyCyclePurchase.observe(this, PremiumPriceSetter(this))
        viewModel.oneTimePurchase.observe(this, PremiumSubtitleSetter(this))

        binding.btnLifetime.setOnClickListener(ClickHandler(this, 3))
        binding.btnOneYear.setOnClickListener(MultiClickListener(this, 2))
        binding.btnOneMonth.setOnClickListener(ActionClickListener(this, 2))

        // The privacy text is appended to the agreement sentence so that highlightText can find it
        // inside tvDescription and apply the colour, underline span and click listener to just
        // that part.
        val rule = resources.getString(R.string.by_continuing_in_app_you_agree_to_our) +
                resources.getString(R.string.privacy)
        binding.tvDescription.text = rule
        TextSpanUtils.highlightText(
            binding.tvDescription,
            resources.getString(R.string.privacy),
            ContextCompat.getColor(this, R.color.colorPrimaryDark3),
            true,
            UnderlineSpan(),
            PremiumClickListener()
        )
        binding.tvDescription.setOnClickListener(ToggleClickListener(this, 1))

        // Buttons are set from the stored flags before any purchase status arrives, so plans that
        // are already owned show as disabled from the start.
        updateButtons()

        // The emitted value is ignored; every decision here rereads PremiumSettings.
        viewModel.purchaseStatus.observe(this) { _ ->

            updateButtons()
            if (PremiumSettings.isPremium()) {
                setResult(Activity.RESULT_OK)
            }
            // When isPremiumApp() is false, the screen stays open and updateButtons has already
            // disabled whichever plans the flags cover.
            if (PremiumSettings.isPremiumApp()) {
                ToastHelper.show(this, R.string.thank_you_for_supporting_us, Toast.LENGTH_SHORT)
                finish()
            }
        }


        // Listen for changes in network availability and reload data when connected
        addNetworkListener(object : NetworkMonitor.NetworkListener {
            override fun onAvailabilityChanged(isAvailable: Boolean) {
                if (isAvailable) {
                    viewModel.loadPrices()
                }
            }
        })
    }

    /**
     * Looks up cached product details by id and launches the billing flow on the billing manager's
     * coroutine scope; an unknown id is only logged.
     */
    fun startPurchaseFlow(productId: String) {
        val billingManager = viewModel.billingDataSourceV5
        val product = billingManager.productDetailsMap[productId]?.value
        if (product != null) {
            val billingFlowParams = BillingFlowParams.newBuilder().apply {
                // One-time products ("inapp") need only their details, while subscriptions
                // ("subs") also need an offer token. For any other type, or for a subscription
                // with no offers, no product params are added before build().
                when (product.productType) {
                    "inapp" -> setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(product)
                                .build()
                        )
                    )
                    "subs" -> {
                        // Subscriptions are bought with the first offer's token
                        val offerToken = product.subscriptionOfferDetails?.getOrNull(0)?.offerToken
                        if (offerToken != null) {
                            setProductDetailsParamsList(
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(product)
                                        .setOfferToken(offerToken)
                                        .build()
                                )
                            )
                        }
                    }
                }
            }
            // The flow is started from the billing manager's defaultScope rather than a lifecycle
            // scope, and it is passed this activity to present the purchase UI.
            billingManager.defaultScope.launch {
                billingManager.launchBillingFlow(this@PremiumActivity, billingFlowParams.build())
            }
        } else {
            Log.e("TAG5", "ProductDetails not found for: $productId")
        }

    }

    override fun shouldHideStatusBar(): Boolean {
        return enabled
    }

    /**
     * Plans are nested. Lifetime is disabled only by the app-wide flag, one-year also by the
     * one-year flag, and one-month by any of the three. For example, a one-year owner sees
     * one-year and one-month disabled but lifetime enabled.
     */
    private fun updateButtons() {
        val binding = binding as PremiumBinding
        binding.btnOneYear.isEnabled = !PremiumSettings.isPremiumApp() && !PremiumSettings.isPremiumOneYear()
        binding.btnOneMonth.isEnabled =
            !PremiumSettings.isPremiumApp() && !PremiumSettings.isPremiumOneYear() && !PremiumSettings.isPremiumOneMonth()
        binding.btnLifetime.isEnabled =
            !PremiumSettings.isPremiumApp()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Like the back arrow, RESULT_OK is set only when isPremium() is true, but here it comes
        // after the default back handling.
        if (PremiumSettings.isPremium()) {
            setResult(Activity.RESULT_OK)
        }
    }

    // Inflates the premium layout and binds its required views
    override fun createBinding(inflater: LayoutInflater): PremiumBinding {
        // Each lookup first stores its id in id, so when a child is missing the run block exits
        // early and the code after it can name that id in the exception.
        val view = inflater.inflate(2131558627, null, false)
        var id = 2131362203
        run {
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362438
            // Six lookups like this one only check that the view is present; their views are not
            // passed to PremiumBinding.
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = 2131362880
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362906
            val tvDescription = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362931
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362974
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362975
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362976
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362979
            val btnOneMonth = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362980
            val btnLifetime = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362981
            val btnOneYear = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root is cast to LinearLayoutCompat, so the inflated layout's top-level view must
            // be of that type.
            return PremiumBinding(
                view as LinearLayoutCompat,
                ivBack,
                tvDescription,
                btnOneMonth,
                btnLifetime,
                btnOneYear
            )
        }
        // This is reached only after a failed lookup, because the successful path returns from
        // inside run.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val CLASS_INIT = 0
    }
}
