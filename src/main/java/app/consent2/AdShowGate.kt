/*
 * Decides, once consent information has been refreshed, whether ads may be shown at once or the
 * consent form must run again. When privacy options are not required it calls the show callback
 * immediately. Otherwise it reads the stored consent bit strings and checks vendor position 755
 * and several purpose positions. If any check fails, it schedules a ConsentFormRunnable on the
 * main looper after delayMillis and hands it both callbacks.
 */
package app.consent2

import app.consent.ConsentFormRunnable
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import app.consent2.ConsentPreferences.Companion.hasConsentAt

import android.app.Activity
import android.os.Handler
import android.os.Looper


class AdShowGate constructor(
    val consentManager: ConsentManager,
    val delayMillis: Long,
    val onCanShowAds: () -> Unit,
    val activity: Activity,
    val onDisableAds: () -> Unit
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        val cm = consentManager
        val onCanShow = onCanShowAds
        val act = activity
        val onDisable = onDisableAds

        // Any status other than REQUIRED skips the string checks entirely.
        if (cm.consentInfo.privacyOptionsRequirementStatus != PrivacyOptionsRequirementStatus.REQUIRED) {
            onCanShow()
            return
        }

        // Checks the stored IAB TCF consent strings before showing ads
        val prefs = cm.preferences.sharedPreferences
        val purposeConsent = prefs.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""

        val vendorIsConsented = hasConsentAt(755, vendorConsent)
        val vendorHasInterest = hasConsentAt(755, vendorInterests)
        // Only purpose 1 is checked here, and only against the consent string; a missing or too
        // short string yields false through hasConsentAt.
        val allRequiredConsentAreGiven = ((1..1).all { hasConsentAt(it, purposeConsent) })
        val allRequiredInterestIsGiven =
            arrayOf(2, 7, 9, 10).all {
                // A purpose passes by either route: its interest bit together with vendor
                // interest, or its consent bit together with vendor consent. For example, purpose
                // 7 passes with consent bit '1' and the vendor consented, even when its interest
                // bit is '0'.
                hasConsentAt(it, purposeInterests) && vendorHasInterest
                        || hasConsentAt(it, purposeConsent) && vendorIsConsented
            }

        if (vendorIsConsented && allRequiredConsentAreGiven && allRequiredInterestIsGiven) {
            onCanShow()
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                ConsentFormRunnable(cm, act, onCanShow, onDisable, 1), delayMillis
            )
        }
    }
}
