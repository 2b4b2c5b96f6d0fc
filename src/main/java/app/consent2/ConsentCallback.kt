/*
 * Sends both a dismissed consent form and a failed consent-info update to one outcome. It calls
 * onCanShowAds when ConsentManager.canShowAds() allows ad requests and onDisableAds otherwise; the
 * form error is ignored.
 */
package app.consent2

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

class ConsentCallback constructor(
    val consentManager: ConsentManager,
    val onCanShowAds: () -> Unit,
    val onDisableAds: () -> Unit
) : ConsentForm.OnConsentFormDismissedListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    /** A failed consent update ends the same way as a dismissed form. */
    override fun onConsentInfoUpdateFailure(formError: FormError) = onConsentFormDismissed(formError)

    override fun onConsentFormDismissed(formError: FormError?) {
        if (consentManager.canShowAds()) {
            onCanShowAds()
        } else {
            onDisableAds()
        }
    }
}
