/*
 * When invoked, opens the system app-details settings screen for this app's package, started from
 * the given MainFragment.
 */
package com.valdaza.minebex.ui.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OpenAppSettingsA(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts(
            "package",
            fragment.requireContext().packageName, null)
        intent.data = uri
        fragment.startActivity(intent)
    }
}
