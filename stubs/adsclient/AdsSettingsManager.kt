// Stand-in for the Mobile Ads SDK's internal settings manager, which SplashActivity.initMobileAds
// drives step by step (the SDK's initialization, copied into the app under renamed names). There
// is no ad service: initializing completes at once, and every waiting listener gets the status.
package adsclient

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdsSettingsManager private constructor() {
    /** Guards isInitializing, isInitialized and listeners. */
    val lock = Any()

    /** Guards the service set-up. */
    val settingLock = Any()

    var isInitializing = false
    var isInitialized = false
    val listeners = ArrayList<OnInitializationCompleteListener>()

    /** Child-directed and under-age tags; -1 leaves each unspecified. */
    val requestConfiguration = RequestTags(-1, -1)

    lateinit var settingService: SettingService
        private set

    fun ensureService(context: Context) {
        if (!::settingService.isInitialized) settingService = SettingService()
    }

    fun getInitializationStatus(): InitializationStatus = object : InitializationStatus {}

    /** Runs the initialization on the calling thread; the service reports it done at once. */
    fun initializeInternal(context: Context) {
        ensureService(context)
        settingService.initializationListener?.onInitialized(getInitializationStatus())
    }

    class RequestTags(val primaryTag: Int, val secondaryTag: Int)

    companion object {
        private val instance = AdsSettingsManager()

        @JvmStatic
        fun getInstance(): AdsSettingsManager = instance
    }
}
