/*
 * Starts ad initialization and navigates at once without waiting for it.
 */
package app.splash

import com.valdaza.minebex.ui.splash.SplashActivity

class ShowAdsThenOpenAction(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        SplashActivity.initMobileAds(activity, NoOpUnitAction)
        SplashActivity.navigateNext(activity)
    }
}
