// Part of the User Messaging Platform stand-in (see UserMessagingPlatform).
package com.google.android.ump

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
