// Part of the User Messaging Platform stand-in (see UserMessagingPlatform): the consent state of
// this device, kept in the app's preferences like the SDK does.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class ConsentInformation internal constructor(context: Context) {
    private val preferences = context.getSharedPreferences("user_messaging_platform", Context.MODE_PRIVATE)
    private val handler = Handler(Looper.getMainLooper())

    /** One of ConsentStatus; UNKNOWN until an update has run. */
    val consentStatus: Int
        get() = preferences.getInt("consent_status", ConsentStatus.UNKNOWN)

    val privacyOptionsRequirementStatus: PrivacyOptionsRequirementStatus
        get() = if (consentStatus == ConsentStatus.UNKNOWN) PrivacyOptionsRequirementStatus.UNKNOWN
        else PrivacyOptionsRequirementStatus.NOT_REQUIRED

    /** Ads may be requested once consent is not required or was obtained. */
    fun canRequestAds(): Boolean =
        consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED

    /** No region here requires consent: the update stores "not required" and reports success on the main thread. */
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        successListener: OnConsentInfoUpdateSuccessListener,
        failureListener: OnConsentInfoUpdateFailureListener
    ) {
        preferences.edit().putInt("consent_status", ConsentStatus.NOT_REQUIRED).apply()
        handler.post { successListener.onConsentInfoUpdateSuccess() }
    }

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    enum class PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}
