package app.consent2

import android.content.Context

import o1.J0_2
import o1.a_2

class ConsentManager private constructor(context: Context) {
    val consentInfo: J0_2 = a_2.a(context).b()
    val preferences = ConsentPreferences(context)

    // Ads may be requested when the publisher is flagged as misconfigured or the consent status is 1 or 3
    fun canShowAds(): Boolean {
        val info = consentInfo
        val store = info.a
        if (!store.b.getBoolean("is_pub_misconfigured", false)) {
            // When b() is false, the stored status is ignored and treated as 0, which blocks ads
            // unless the misconfigured flag is set.
            val status = if (!info.b()) 0 else store.b.getInt("consent_status", 0)
            if (status != 1 && status != 3) {
                return false
            }
        }
        return true
    }

    companion object {
        /**
         * Volatile, so a write from one thread is seen by the others.
         */
        @Volatile
        var instance: ConsentManager? = null
    }
}
