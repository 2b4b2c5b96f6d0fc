/*
 * Sends the splash activity on to its next screen.
 */
package app.splash

import com.valdaza.minebex.ui.splash.SplashActivity

class OpenMainAction(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        SplashActivity.navigateNext(activity)
    }
}
