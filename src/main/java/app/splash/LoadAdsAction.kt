package app.splash

import app.consent2.AdShowGate
import app.consent2.ConsentManager
import app.util2.DatabaseRunnable
import com.valdaza.minebex.ui.splash.SplashActivity
import o1.O0_2

class LoadAdsAction(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        // Double-checked creation under a lock, so concurrent callers share one ConsentManager.
        val consentManager = ConsentManager.instance ?: synchronized(ConsentManager) {
            ConsentManager.instance ?: ConsentManager(activity).also { ConsentManager.instance = it }
        }
        val showAdsAction = ShowAdsAction(activity)
        val openMainAction = OpenMainAction(activity)
        val builder = y1.f_2.a_2()
        builder.a = false
        val params = y1.f_2(builder)
        val consentInformation = consentManager.consentInformation
        // Both the gate and the runnable end in either showing ads or opening the next screen.
        val adShowGate = AdShowGate(consentManager, 1500L, showAdsAction, activity, openMainAction)
        val databaseRunnable = DatabaseRunnable(consentManager, showAdsAction, openMainAction)
        // Request a consent information update on the consent executor
        synchronized(consentInformation.d) {
            consentInformation.f = true
        }
        consentInformation.h = params
        val requester = consentInformation.b
        requester.c.execute(O0_2(requester, activity, params, adShowGate, databaseRunnable))
        // When consent already allows ads, initialize now, independently of the queued update
        // request.
        if (consentManager.canShowAds()) {
            SplashActivity.initMobileAds(activity, NoOpAction)
        }
    }
}
