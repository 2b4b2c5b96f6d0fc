/*
 * Builds and runs the settings screen. createBinding inflates the layout and checks that every
 * required child exists. initData wires each row to its action and fills the labels from
 * SharedPrefs, while updatePurchaseState and updateQualityLabel redraw the parts that can change.
 * Premium state comes from PremiumSettings and is redrawn at setup, on every purchaseStatus
 * emission from SettingViewModel and on each onResume. Prices load from the view model at setup
 * and again whenever the network listener reports a connection, and a restore runs on an IO
 * coroutine that reports back only through purchaseStatus.
 */
package com.valdaza.minebex.ui.setting

import ads.fragment.AdCallbacks
import ads.fragment.BaseActivity
import ads.fragment.NetworkMonitor
import ads.interstitial.DefaultPreset
import ads.interstitial.ViewModelResolver
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.SettingBinding
import app.callbacks.DispatchingCallback
import app.rating.ClickDispatcher
import app.rating.RateManager
import app.ui.ToastHelper
import app.ui.click.ClickDispatcher as UiClickDispatcher
import app.ui.listeners.ToggleClickListener
import app.util3.StoragePaths
import app.util3.TimestampCache
import app.util3.setVisibleOr
import unnamed.getMemoryInfo
import unnamed.setClickListener as click
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.gallery.GalleryActivity
import com.valdaza.minebex.ui.language.LanguageActivity
import com.valdaza.minebex.ui.premium.PremiumActivity
import com.valdaza.minebex.ui.qa.QAactivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingActivity : BaseActivity() {
    /**
     * A fixed true, returned by shouldHideStatusBar, so the status bar is always requested hidden
     * on this screen.
     */
    private val hideStatusBar: Boolean = true

    /**
     * The view model is resolved on first access, not at construction, and the synchronized lazy
     * makes concurrent first reads share one instance.
     */
    private val viewModel: SettingViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolve(this, null, SettingViewModel::class, null)
    }

    override val binding: SettingBinding
        get() = super.binding as SettingBinding

    override fun initData() {
        // AndroidX only allows registerForActivityResult before the activity reaches STARTED, so
        // this launcher must be registered during setup and not inside a click handler.
        RateManager.instance.launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DispatchingCallback(
                RateManager.instance,
                RETAIN_TYPE
            )
        )
        // The title is aligned to the reading start, so in a right-to-left layout it sits against
        // the right edge.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.tvTitle.gravity = Gravity.END
        } else binding.tvTitle.gravity = Gravity.START
        binding.tvTitle.text = StoragePaths.photoGridDir

        binding.lnShare.click {
            // Any exception from building or starting the share chooser is caught here, so a
            // failure to share never crashes the screen.
            try {
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name))
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "Collage Maker Pro\nhttps://play.google.com/store/apps/details?id=com.example.minebex \n\n"
                )
                startActivity(Intent.createChooser(intent, "choose one"))
            } catch (e: Exception) {
                // The error is read but otherwise ignored.
                TimestampCache.timestamps
                e.message
            }
        }
        binding.lnFeedBack.click {
            // The three callbacks are empty, so closing the feedback dialog changes nothing on
            // this screen.
            RateManager.instance.showFeedbackDialog(this, {}, {}, {}, true)
        }
        binding.ivRate.setOnClickListener(UiClickDispatcher(this, 4))
        binding.ivBack.setOnClickListener(ToggleClickListener(this, 2))
        binding.lnRateUs.setOnClickListener(ClickDispatcher(this, 7))
        // Shows the stored quality once at setup. RefreshQualityLabel calls the same method
        // whenever the label has to be redrawn.
        updateQualityLabel()
        binding.tvVersion.text =
            "${resources.getString(R.string.app_name)} 2.6.6"
        binding.tvFreeTrial.click {
            // The premium screen is opened with request code 39, and its result is ignored because
            // the handler discards both arguments.
            AdCallbacks.launch(this, Intent(this, PremiumActivity::class.java), 39, { _, _ -> })
        }
        binding.lnQA.click { startActivity(Intent(this, QAactivity::class.java)) }
        // The first price load; the network listener below repeats it whenever the connection
        // comes back.
        viewModel.loadPrices()


        // The emission destructures as (success, isPro), and a toast shows only when isPro is
        // true: (false, true) shows restore_failed, (true, true) shows restore_completed, and
        // (true, false) shows nothing. Every emission still redraws the premium rows.
        viewModel.purchaseStatus.observe(this) { result ->
            val (success, isPro) = result
            when {
                !success && isPro -> {
                    ToastHelper.show(this, R.string.restore_failed)
                }

                success && isPro -> {
                    ToastHelper.show(this, R.string.restore_completed)

                }
            }

            updatePurchaseState()
        }

        // Draws the stored premium state straight away, so the rows are correct before the view
        // model emits anything.
        updatePurchaseState()

        binding.lnProReady.click {
            // Only the lifetime flag KEY_PREMIUM_APP is read here, with false as its default. A
            // user on a subscription alone can therefore still open the premium screen from this
            // row.
            val isPurchased =
                SharedPrefs.getInstance().getValueOrDefault(
                    false,
                    Boolean::class.java,
                    "KEY_PREMIUM_APP"
                )
            if (!isPurchased) {
                AdCallbacks.launch(this, Intent(this, PremiumActivity::class.java), 39, { _, _ -> })
            }
        }
        binding.lnLanguage.click {
            startActivity(Intent(this, LanguageActivity::class.java))
        }

        val language =
            SharedPrefs.getInstance().getValueOrDefault("", String::class.java, "KEY_LANGUAGE")
        // An empty stored code means no language was chosen, so the system-language label is
        // shown. Otherwise the name is written in its own language, for example "fr" gives
        // "français".
        binding.tvLanguage.text = if (language.isEmpty()) getString(R.string.system_lang) else {
            val locale = if (language.isNotEmpty()) Locale(language) else Locale.getDefault()
            locale.getDisplayName(locale)
        }

        binding.lnRestorePurchase.click {
            // The restore runs on Dispatchers.IO in the view model's scope, off the main thread.
            // Its outcome reaches the UI only through the purchaseStatus observer above.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.restorePurchased(isShowDialog = true)
            }
        }

        addNetworkListener(object : NetworkMonitor.NetworkListener {

            // Only a change to available triggers a reload; losing the network leaves the shown
            // prices as they are.
            override fun onAvailabilityChanged(isAvailable: Boolean) {
                if (isAvailable) viewModel.loadPrices()
            }
        })
        binding.lnAlbum.click {
            requestStoragePermission {
                // The gallery opens only when the permission callback reports true; a denial does
                // nothing.
                if (it) {
                    // When the gallery returns, with any result code or data, an interstitial is
                    // requested for the placement "INTER_SETTING_TO_ALBUM", and its outcome is
                    // dropped through BooleanCallbackNoOp.
                    launchActivityForResult(
                        Intent(this, GalleryActivity::class.java),
                        123,
                        { _: Int, _: Intent? ->
                            showInterstitial("INTER_SETTING_TO_ALBUM", BooleanCallbackNoOp, DefaultPreset)
                        },
                        null
                    )
                }
            }
        }
        // The back button is visible only when KEY_FIRST_LANGUAGE is stored as false. The default
        // is true, so the button stays hidden until that flag has been written.
        binding.ivBack.visibility = if (
            !SharedPrefs.getInstance()
                .getValueOrDefault(true, Boolean::class.java, "KEY_FIRST_LANGUAGE")
        ) View.VISIBLE else View.GONE
    }

    override fun shouldHideStatusBar(): Boolean {
        return hideStatusBar
    }

    fun updatePurchaseState() {
        // Premium counts as unlocked if any of the lifetime, one-year or one-month checks passes.
        val isPremiumUnlocked = PremiumSettings.isPremiumApp() ||
            PremiumSettings.isPremiumOneYear() ||
            PremiumSettings.isPremiumOneMonth()
        // The purchase row and the pro row receive opposite conditions, so exactly one of them
        // gets true.
        binding.lnPurchase.setVisibleOr(View.GONE, !isPremiumUnlocked)
        binding.lnProReady.setVisibleOr(View.GONE, isPremiumUnlocked)

        // The lifetime purchase wins first. After that the one-month label is chosen only when
        // one-month is active and one-year is not: lifetime false, one-year false, one-month true
        // gives premium_one_month, and every other case gives premium_one_year.
        val premiumStatus = when {
            PremiumSettings.isPremiumApp() -> R.string.premium_purchased
            PremiumSettings.isPremiumOneYear() || !PremiumSettings.isPremiumOneMonth() -> R.string.premium_one_year
            else -> R.string.premium_one_month
        }
        binding.tvPremiumStatus.setText(premiumStatus)
    }

    fun updateQualityLabel() {
        getMemoryInfo(MyApplication.instance)
        // The stored quality defaults to 4020 when it has never been set.
        val quality = SharedPrefs.getInstance()
            .getValueOrDefault(
                4020,
                Int::class.java,
                "KEY_QUALITY_SETTING"
            )

        // Only 1920 and 4020 have labels. Any other stored value leaves tvQuality showing whatever
        // text it already had.
        when (quality) {

            1920 -> {
                binding.tvQuality.text = resources.getString(R.string.quality_1_08k)
            }

            4020 -> {
                binding.tvQuality.text = resources.getString(R.string.quality_3k)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws premium state each time the screen returns to the front, so a purchase made in
        // the premium screen shows up after navigating back.
        updatePurchaseState()
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // Each lookup below sets missingId first, so if a view is absent the error names the exact
        // view that failed. Some views are looked up only to require that they exist and are not
        // passed to the binding.
        val view = inflater.inflate(2131558629, null, false)
        // Id of the view being looked up, reported if it is missing.
        var missingId = 2131361841
        run {
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131361841) ?: return@run
            // The root is the inflated view itself, cast; the lookup above only requires that the
            // child with that id exists.
            val root = view as LinearLayoutCompat
            missingId = 2131362203
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362203) ?: return@run
            missingId = 2131362387
            val lnAlbum = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362387) ?: return@run
            missingId = 2131362409
            val lnFeedBack = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362409) ?: return@run
            missingId = 2131362425
            val lnLanguage = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362425) ?: return@run
            missingId = 2131362435
            val lnRateUs = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362435) ?: return@run
            missingId = 2131362437
            val lnProReady = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362437) ?: return@run
            missingId = 2131362438
            val lnPurchase = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362438) ?: return@run
            missingId = 2131362439
            val lnQA = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362439) ?: return@run
            missingId = 2131362440
            val ivRate = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362440) ?: return@run
            missingId = 2131362446
            val lnRestorePurchase = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362446) ?: return@run
            missingId = 2131362448
            val lnShare = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362448) ?: return@run
            missingId = 2131362876
            ViewBindings.findChildViewById<TextView>(view, 2131362876) ?: return@run
            missingId = 2131362880
            ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362880) ?: return@run
            missingId = 2131363043
            val tvFreeTrial = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363043) ?: return@run
            missingId = 2131362931
            ViewBindings.findChildViewById<TextView>(view, 2131362931) ?: return@run
            missingId = 2131362934
            val tvLanguage = ViewBindings.findChildViewById<TextView>(view, 2131362934) ?: return@run
            missingId = 2131362935
            ViewBindings.findChildViewById<TextView>(view, 2131362935) ?: return@run
            missingId = 2131362956
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, 2131362956) ?: return@run
            missingId = 2131362957
            ViewBindings.findChildViewById<TextView>(view, 2131362957) ?: return@run
            missingId = 2131362971
            ViewBindings.findChildViewById<TextView>(view, 2131362971) ?: return@run
            missingId = 2131362974
            ViewBindings.findChildViewById<TextView>(view, 2131362974) ?: return@run
            missingId = 2131362975
            ViewBindings.findChildViewById<TextView>(view, 2131362975) ?: return@run
            missingId = 2131362976
            ViewBindings.findChildViewById<TextView>(view, 2131362976) ?: return@run
            missingId = 2131362977
            val tvPremiumStatus = ViewBindings.findChildViewById<TextView>(view, 2131362977) ?: return@run
            missingId = 2131362983
            ViewBindings.findChildViewById<TextView>(view, 2131362983) ?: return@run
            missingId = 2131362984
            val tvQuality = ViewBindings.findChildViewById<TextView>(view, 2131362984) ?: return@run
            missingId = 2131362985
            ViewBindings.findChildViewById<TextView>(view, 2131362985) ?: return@run
            missingId = 2131362986
            ViewBindings.findChildViewById<TextView>(view, 2131362986) ?: return@run
            missingId = 2131362991
            ViewBindings.findChildViewById<TextView>(view, 2131362991) ?: return@run
            missingId = 2131362992
            ViewBindings.findChildViewById<TextView>(view, 2131362992) ?: return@run
            missingId = 2131362997
            ViewBindings.findChildViewById<TextView>(view, 2131362997) ?: return@run
            missingId = 2131363000
            ViewBindings.findChildViewById<TextView>(view, 2131363000) ?: return@run
            missingId = 2131363041
            val tvVersion = ViewBindings.findChildViewById<TextView>(view, 2131363041) ?: return@run
            missingId = 2131363060
            val spaceView = ViewBindings.findChildViewById<View>(view, 2131363060) ?: return@run
            // This return is non-local, because run is inline, so it leaves createBinding itself.
            // The throw below is reached only when some lookup returned null and jumped out
            // through return@run.
            return SettingBinding(
                root, ivBack, lnAlbum, lnFeedBack,
                lnLanguage, lnRateUs, lnProReady, lnPurchase,
                lnQA, ivRate, lnRestorePurchase, lnShare,
                tvFreeTrial, tvLanguage, tvTitle, tvPremiumStatus, tvQuality,
                tvVersion, spaceView
            )
        }
        // getResourceName turns the numeric id into its package:type/entry name, which makes the
        // exception message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * Passed to DispatchingCallback together with RateManager when the rate launcher is
         * registered.
         */
        private const val RETAIN_TYPE = 2
    }

}
