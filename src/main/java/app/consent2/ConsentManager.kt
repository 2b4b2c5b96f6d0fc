package app.consent2

import android.content.Context

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {
    val consentInfo: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
    val preferences = ConsentPreferences(context)

    // Ads may be requested when the consent status is 1 (not required) or 3 (obtained)
    fun canShowAds(): Boolean {
        return consentInfo.canRequestAds()
    }

    companion object {
        /**
         * Volatile, so a write from one thread is seen by the others.
         */
        @Volatile
        var instance: ConsentManager? = null
    }
}
