/*
 * Initializes ads, then runs the first-launch check when that finishes.
 */
package app.splash

import com.valdaza.minebex.ui.splash.SplashActivity

class ShowAdsAction(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        SplashActivity.initMobileAds(activity, FirstLaunchCheckAction(activity))
    }
}
