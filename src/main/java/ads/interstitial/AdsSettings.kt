package ads.interstitial

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads2.AdLoader
import app.ads5.AdLoaderChain
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Application base of the ad layer: keeps the activity on screen, the switches that turn ads on and
 * off, and the app-open ad chain that runs when the app comes back to the foreground.
 */
abstract class AdsSettings : Application() {

    var currentActivity: Activity? = null

    val mOpenApplicationManager = AdLoaderChain()

    /**
     * Whether an app-open ad may show when the app returns to the foreground; the app decides.
     */
    open fun isOpenResumeAdEnabled(): Boolean = false

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity === activity) currentActivity = null
            }
        })
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                val activity = currentActivity ?: return@LifecycleEventObserver
                if (adsEnabled && openAdsEnabled && isOpenResumeAdEnabled()) {
                    val entries = mOpenApplicationManager.entries.values.toList()
                    mOpenApplicationManager.loadAt(activity, entries, 0, object : AdLoader.LoadListener {
                        override fun onResult(success: Boolean) {}
                    })
                }
            }
        })
    }

    companion object {
        /** False for premium users: no ad is requested or shown. */
        @JvmField
        var adsEnabled: Boolean = true

        @JvmField
        var openAdsEnabled: Boolean = true

        @JvmField
        val dialogFactory = AdDialogFactory()

        @JvmField
        val adFormat = AdFormat()

        /** true while a full-screen ad is on screen, false once it is gone. */
        @JvmField
        val adEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

        /** true while an ad's own activity is open. */
        @JvmField
        val openAdActivity = MutableStateFlow(false)
    }
}
