/*
 * Sets up process-wide state when the app process starts and decides whether the open/resume ad
 * may be shown. onCreate first stores the application in several static holders, then registers
 * rating callbacks, starts Koin, builds the Room database, sizes a memory cache, loads the ad
 * configuration, applies the stored language and sets the Mobile Ads request configuration.
 * isOpenResumeAdEnabled reads the rating manager, shared preferences and the ad configuration
 * loaded here, so its answer can change once that load finishes.
 */
package com.valdaza.minebex

import app.adconfig.AdConfigManager
import ads.interstitial.AdsSettings
import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Room
import app.di3.AppModule
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.gson.Gson
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.ui.splash.SplashActivity
import common.ContextHolder
import app.di2.AppModules
import language.LanguageManager
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import app.rating.RateLifecycleCallbacks
import app.rating.RateManager
import sticker.actions.AppContext
import util.MainCollageHolder
import util.MemoryCache
import app.util3.TimestampCache
import java.util.Locale

class MyApplication : AdsSettings() {
     companion object Companion {
        lateinit var appContext: Context

        @get:SuppressLint("StaticFieldLeak")
        lateinit var instance: MyApplication
    }

    init {
        Gson()
    }

    /**
     * Returns true only when rating is enabled, the KEY_FIRST_LANGUAGE flag is stored as false,
     * the current activity is not the splash screen, and at least one banner ad item has
     * placementId "OPEN_RESUME". The flag defaults to true when unset, so a fresh install gets
     * false.
     */
    override fun isOpenResumeAdEnabled(): Boolean {
        if (RateManager.instance.enabled &&
            !SharedPrefs.getInstance().getValueOrDefault(true, Boolean::class.java, "KEY_FIRST_LANGUAGE") &&
            currentActivity !is SplashActivity
        ) {

            val placements = AdConfigManager.instance.bannerAdItems
            for (placement in placements) {
                if (placement.placementId == "OPEN_RESUME") {
                    return true
                }
            }
        }
        return false
    }


    override fun onCreate() {
        super.onCreate()
        // These holders are assigned before any other setup step in onCreate runs, so later steps
        // can read the application context through any of them.
        appContext = this
        instance = this
        SharedPrefs.init(this)
        ContextHolder.context = this
        AppContext.appContext = this

        // Registered in onCreate, before any activity is created, so the rating callbacks see
        // every activity's lifecycle.
        registerActivityLifecycleCallbacks(RateLifecycleCallbacks(RateManager.instance))

          // Koin may only be started once per process, and Level.NONE turns off its logging; the
          // listed modules form the whole dependency graph.
          startKoin {
           androidLogger(Level.NONE)
           androidContext(this@MyApplication)
           modules(
                listOf(
                    AppModules.databaseModule,
                    AppModules.utilityModule,
                    AppModules.imagePickerModule,
                    AppModules.stickerModule,
                    AppModule.appModule,
                    AppModules.frameItemModule,
                    AppModules.imageDraraLioModule,
                    AppModules.apiServiceModule,
                    AppModules.galleryModule,
                    AppModules.mainModule,
                    AppModules.viewImageModule,
                    AppModules.collageImageModule,
                    AppModules.viewModelsModule,
                    AppModules.textTemplateModule
                )
           )
       }

        // The migrations chain every schema step from 1 to 15. Room fails to open an older
        // database if any step in that chain is missing.
        if (AppDatabase.instance == null) {
            // The database file is named "MyDB", and the built instance is kept in
            // AppDatabase.instance for the rest of the process.
            synchronized(AppDatabase::class) {
                AppDatabase.instance = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "MyDB")
                    .addMigrations(
                        AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4,
                        AppDatabase.MIGRATION_4_5, AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7,
                        AppDatabase.MIGRATION_7_8, AppDatabase.MIGRATION_8_9, AppDatabase.MIGRATION_9_10,
                        AppDatabase.MIGRATION_10_11, AppDatabase.MIGRATION_11_12, AppDatabase.MIGRATION_12_13,
                        AppDatabase.MIGRATION_13_14, AppDatabase.MIGRATION_14_15
                    )
                    .build()
            }
        }

        MainCollageHolder.getInstance()

        // Memory cache sized to one eighth of the maximum heap, in kilobytes
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // For example, a 256 MB heap gives 262144 KB, and dividing by 8 gives 32768 KB.
        val cacheSize = maxMemory / 8
        println("cache size = $cacheSize")
        MemoryCache(cacheSize)



        // The callback is empty and nothing waits for it, so onCreate continues while the
        // configuration may still be loading.
        AdConfigManager.instance.load {  }

        TimestampCache.timestamps


        Locale.getDefault().language

        // Premium users get adsEnabled set to false, and everyone else gets true.
        adsEnabled = !PremiumSettings.isPremium()

        LanguageManager.init(this, PremiumSettings.getLanguage())

        // If no language is stored, setup picks one for the device; otherwise the stored language
        // is applied.
        if (PremiumSettings.getLanguage().isNotEmpty()) {
            LanguageManager.getInstance().setLanguage(this, PremiumSettings.getLanguage())
        } else {
            LanguageManager.getInstance().setup(this)
        }

        // Devices in this list receive test ads from the Mobile Ads SDK.
        val requestConfig = RequestConfiguration.Builder()
            .setTestDeviceIds( listOf("EE3E6DED6F46C4D89DCF3E05800F1793") )
            .build()

        MobileAds.setRequestConfiguration(requestConfig)
    }


}
