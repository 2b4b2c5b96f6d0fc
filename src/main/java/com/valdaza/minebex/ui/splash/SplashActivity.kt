/*
 * Runs the launch screen: it records ad unit ids and whether ads should show, builds an
 * interstitial manager whose callback moves on to the next screen, and makes the window full
 * screen. It then observes the view model's favoriteStatusView and starts splashInit on an IO
 * launch. The first true value removes that observer and launches LoadAdsAction followed by
 * ShowAdsThenOpenAction inside one SequentialTask. navigateNext picks the language screen or the
 * main screen from a stored flag and finishes the splash. initMobileAds guards ad SDK setup with
 * two locks, so a caller arriving during setup queues its listener instead of initializing a
 * second time.
 */
package com.valdaza.minebex.ui.splash

import app.adconfig.AdConfigManager
import adsclient.AdsSettingsManager
import adsclient.BackgroundInitTask
import adsclient.ClientFlags
import adsclient.ExecutorInitTask
import adsclient.InitializationStatusListener
import adsclient.RequestConfigurationParcel
import adsutil.AdExecutors
import adsutil.AdLog
import app.ads4.OpenConfig
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import com.google.android.gms.internal.ads.Dd
import com.google.android.gms.internal.ads.Rc
import com.google.android.gms.internal.ads.ei
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.language.LanguageActivity
import com.valdaza.minebex.ui.main.MainActivity
import core.AdSettings
import ads.interstitial.InterstitialAdManager
import ads.interstitial.ViewModelResolver
import app.splash.LoadAdsAction
import app.splash.OpenAdInitializer
import app.splash.ShowAdsThenOpenAction
import app.splash.splashInit
import app.util3.launchIO
import utils.SequentialTask
import app.util3.TimestampCache

class SplashActivity : ComponentActivity() {

    /**
     * Created on first access, which happens in onCreate when the observer is attached.
     */
    val viewModel: SplashViewModel by lazy {
        ViewModelResolver.resolve(this, null, SplashViewModel::class, null)
    }

    lateinit var adController: InterstitialAdManager

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Ad unit ids and the showAds switch are written before the ad manager is built and before
        // any ad loading is launched; premium users get showAds false.
        AdSettings.adIds.adConfigs= getString(R.string.idadxia)
        AdSettings.adIds.rewardId= getString(R.string.idadreward_high)
        AdSettings.showAds = !PremiumSettings.isPremium()
        // Reference the config holder so its instance is set up early.
        AdConfigManager.instance

        // Built with a single open-ad config; the trailing lambda handed to the manager calls
        // navigateNext, so it is one of the paths off the splash screen.
        adController = InterstitialAdManager(
            arrayListOf(
                OpenConfig(
                    MyApplication.appContext.getString(R.string.idopen_splash_normal),
                    "admob", 1, "open"
                )
            )
        ) {
            navigateNext(this)
        }

        // Lays the content out under a transparent status bar; on Android R and later the status
        // bars are also hidden through the insets controller, and FLAG_FULLSCREEN is set on every
        // version.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            getDecorView().systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.insetsController?.hide(
            WindowInsets.Type.statusBars()
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Reads an app identifier with an empty default; only when none is stored is a new one
        // written, made of collage_ plus the current time in milliseconds, so later launches keep
        // the first value.
        val idApp = SharedPrefs.getInstance().getValueOrDefault(
            "",
            String::class.java,
            "KEY_IDENTIFY_APP"
        )
        if (idApp.isEmpty()) {
            SharedPrefs.getInstance().putValue("collage_" + System.currentTimeMillis(), "KEY_IDENTIFY_APP")
        }

        setContentView(R.layout.activity_splash)
        actionBar?.hide()

        // The anonymous object is both an Observer and a Function1; onChanged only forwards to
        // invoke, so one body handles every update.
        viewModel.favoriteStatusView.observe(this, object : Observer<Boolean>, Function1<Boolean, Unit> {
            override fun onChanged(value: Boolean) {
                invoke(value)
            }
            override fun invoke(loaded: Boolean) {
                // False values are ignored. Observers are removed before the ad chain is launched,
                // so a later true value cannot start it a second time.
                if (loaded) {
                    TimestampCache.trace()
                    viewModel.favoriteStatusView.removeObservers(this@SplashActivity)
                    launchIO(
                        SequentialTask(
                            LoadAdsAction(this@SplashActivity),
                            ShowAdsThenOpenAction(this@SplashActivity),
                            null
                        )
                    )
                }
            }

        })
        // Started after the observer is attached, so the observer is already in place when the
        // init work runs.
        launchIO { viewModel.splashInit() }
    }

    /**
     * Empty override: back presses do nothing while the splash is shown.
     */
    override fun onBackPressed() {}


    companion object {
        /**
         * A stored KEY_FIRST_LANGUAGE of true, which is also the default when nothing is stored,
         * opens LanguageActivity on top of the current task; otherwise MainActivity opens in a
         * cleared new task. The splash finishes in both cases.
         */
        fun navigateNext(splashActivity: SplashActivity) {

            if (SharedPrefs.getInstance()
                    .getValueOrDefault(true, Boolean::class.java, "KEY_FIRST_LANGUAGE")
            ) splashActivity.startActivity(
                Intent(
                    splashActivity,
                    LanguageActivity::class.java
                )
            )
            else splashActivity.startActivity(
                Intent(
                    splashActivity,
                    MainActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            splashActivity.finish()
        }

        /**
         * The first lock decides whether this call queues its listener, answers it at once with
         * the stored status, or becomes the initializer by setting isInitializing. Only the
         * initializer goes on to the second block.
         */
        fun initMobileAds(activity: SplashActivity, onInitializationCompleteCallback: () -> Unit) {
            val listener = OpenAdInitializer(onInitializationCompleteCallback)
            val manager = AdsSettingsManager.getInstance()
            synchronized(manager.lock) {
                if (manager.isInitializing) {
                    manager.listeners.add(listener)
                    return
                }
                if (manager.isInitialized) {
                    listener.onInitializationComplete(manager.getInitializationStatus())
                    return
                }
                manager.isInitializing = true
                manager.listeners.add(listener)
            }
            synchronized(manager.settingLock) {
                try {
                    manager.ensureService(activity)
                    manager.settingService.setInitializationListener(InitializationStatusListener(manager))
                    manager.settingService.setAdapterCreator(ei())
                    val requestConfiguration = manager.requestConfiguration
                    // The request configuration is sent only when at least one tag differs from
                    // -1; a RemoteException here is logged and setup continues.
                    if (requestConfiguration.primaryTag != -1 || requestConfiguration.secondaryTag != -1) {
                        try {
                            manager.settingService.setRequestConfiguration(
                                RequestConfigurationParcel(requestConfiguration)
                            )
                        } catch (e: RemoteException) {
                            AdLog.warn("Unable to set request configuration parcel.", e)
                        }
                    }
                } catch (e: RemoteException) {
                    AdLog.error("MobileAdsSettingManager initialization failed", e)
                }
                Rc.a(activity)
                // When both reads in this first pair are true, setup runs on the background
                // executor. When the second pair is true, it runs on the worker executor.
                // Otherwise it runs synchronously on the calling thread while settingLock is held.
                if (Dd.a.k() as Boolean && ClientFlags.instance.flagStore.read(Rc.ya) as Boolean) {
                    AdLog.debug("Initializing on bg thread")
                    AdExecutors.background.execute(BackgroundInitTask(manager, activity, null))
                } else if (Dd.b.k() as Boolean && ClientFlags.instance.flagStore.read(Rc.ya) as Boolean) {
                    AdExecutors.worker.execute(ExecutorInitTask(manager, activity, null))
                } else {
                    AdLog.debug("Initializing on calling thread")
                    manager.initializeInternal(activity)
                }
            }
        }

    }
}
