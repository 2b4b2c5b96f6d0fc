// Stand-in for Google's User Messaging Platform (com.google.android.ump), which is not served: only
// the members the app calls. There is no consent service: no region here needs a consent form, so
// an information update reports "not required" and ads may be requested.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    @Volatile
    private var consentInformation: ConsentInformation? = null

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation =
        consentInformation ?: synchronized(this) {
            consentInformation ?: ConsentInformation(context.applicationContext).also { consentInformation = it }
        }

    /** Shows the consent form when one is required; none ever is, so the listener runs at once. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        val info = getConsentInformation(activity)
        if (info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            listener.onConsentFormDismissed(FormError(FormError.ErrorCode.INTERNAL_ERROR, "No consent form is available."))
        } else {
            listener.onConsentFormDismissed(null)
        }
    }
}
