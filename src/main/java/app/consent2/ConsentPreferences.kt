package app.consent2

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class ConsentPreferences constructor(applicationContext: Context) {
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    companion object {
        // True when the 1-based position `index` of the consent bit string is '1'
        @JvmStatic
        fun hasConsentAt(index: Int, consent: String): Boolean {
            // Index 0 or below throws. An empty string gives false for any positive index.
            // Example: "0101" at index 2 gives true.
            return consent.length >= index && consent[index - 1] == '1'
        }
    }
}
