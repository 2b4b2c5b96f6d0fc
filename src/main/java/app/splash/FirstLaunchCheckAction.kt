/*
 * Chooses, once the splash's ad setup finishes, between going straight to the next screen and
 * loading the activity's ads for a delayed show attempt.
 */
package app.splash

import ads.interstitial.ActivityUtils
import ads.interstitial.NoOpBooleanCallback
import androidx.lifecycle.Lifecycle
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.splash.SplashActivity

class FirstLaunchCheckAction(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        // The default of true means a missing KEY_FIRST_LANGUAGE also navigates at once, with no
        // ads loaded.
        if (SharedPrefs.getInstance().getValueOrDefault(true, Boolean::class.java, "KEY_FIRST_LANGUAGE")) {
            SplashActivity.navigateNext(activity)
        } else {
            val controller = activity.adController
            val lifecycle = activity.lifecycle
            // Stamped before loading, so the delayed call below gets the elapsed time, about 2000
            // ms unless something else updates the stamp.
            controller.lastShownMillis = System.currentTimeMillis()
            for (adLoader in controller.adLoaders) {
                adLoader.load(activity, NoOpBooleanCallback)
            }
            // The lifecycle is read once, outside the delayed block.
            ActivityUtils.runDelayed(2000L) {
                // Shown only while the splash is still on screen.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    controller.showIfReady(activity, System.currentTimeMillis() - controller.lastShownMillis)
                }
            }
        }
    }
}
