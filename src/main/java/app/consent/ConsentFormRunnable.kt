package app.consent

import android.app.Activity
import android.os.Looper
import app.consent2.ConsentCallback
import app.consent2.ConsentManager
import com.google.android.ump.UserMessagingPlatform

/**
 * The consent-form task of ConsentTask (its taskType 1), which AdShowGate posts when the stored
 * consent strings do not yet allow ads: shows the form if one is required, then ads or none.
 */
class ConsentFormRunnable(
    val consentManager: ConsentManager,
    val activity: Activity,
    val onCanShowAds: () -> Unit,
    val onDisableAds: () -> Unit,
    val taskType: Int
) : Runnable {
    override fun run() {
        // Saved before the thread check below, so the flag stays set even when that check throws.
        consentManager.preferences.sharedPreferences.edit().putBoolean("CHECK_GDPR", true).apply()
        val consentCallback = ConsentCallback(consentManager, onCanShowAds, onDisableAds)
        // The consent steps must run on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, consentCallback)
    }
}
