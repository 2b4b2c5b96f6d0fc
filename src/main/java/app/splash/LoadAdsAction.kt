/*
 * Starts the consent flow for the splash, which leads either to showing ads or to opening the next
 * screen.
 */
package app.splash

import app.consent2.AdShowGate
import app.consent2.ConsentCallback
import app.consent2.ConsentManager
import com.google.android.ump.ConsentRequestParameters
import com.valdaza.minebex.ui.splash.SplashActivity

class LoadAdsAction(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        // The check is repeated inside the lock, so two threads that both saw null still create
        // only one manager.
        val consentManager = ConsentManager.instance ?: synchronized(ConsentManager) {
            ConsentManager.instance ?: ConsentManager(activity).also { ConsentManager.instance = it }
        }
        val showAdsAction = ShowAdsAction(activity)
        val openMainAction = OpenMainAction(activity)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        val consentInformation = consentManager.consentInfo
        // Both the gate and the callback end in either showing ads or opening the next screen.
        val adShowGate = AdShowGate(consentManager, 1500L, showAdsAction, activity, openMainAction)
        val consentCallback = ConsentCallback(consentManager, showAdsAction, openMainAction)
        // Request a consent information update
        consentInformation.requestConsentInfoUpdate(activity, params, adShowGate, consentCallback)
        // This is checked at once, without waiting for the update's callbacks, and its
        // initialization has no follow-up step.
        if (consentManager.canShowAds()) {
            SplashActivity.initMobileAds(activity, NoOpAction)
        }
    }
}
