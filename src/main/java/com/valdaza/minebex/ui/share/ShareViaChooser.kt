/*
 * Builds an ACTION_SEND intent for an image file and opens the system chooser so the user can pick
 * any app that receives it. The file is exposed as a content URI through FileProvider, and the
 * intent grants read permission on that URI.
 */
package com.valdaza.minebex.ui.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.valdaza.minebex.R
import java.io.File

class ShareViaChooser (val context: Context) : (String) -> Unit {
	override fun invoke(imagePath: String) {
		share(context, imagePath)
	}

	private fun share(activity: Context, imagePath: String) {

		val shareIntent =
			Intent(Intent.ACTION_SEND)
		shareIntent.type =
			"image/*"
		shareIntent.putExtra(
			Intent.EXTRA_SUBJECT,
			activity.getString(R.string.app_name)
		)
		shareIntent.putExtra(
			Intent.EXTRA_TEXT,
			""
		)
		shareIntent.flags =
			Intent.FLAG_GRANT_READ_URI_PERMISSION
		// The package name is used as the provider authority, and getUriForFile throws if the file
		// lies outside the paths that provider is configured to share.
		val shareImageUri =
			FileProvider.getUriForFile(
				activity,
				activity.packageName, File(imagePath)
			)
		shareIntent.putExtra(Intent.EXTRA_STREAM, shareImageUri)
		try {
			activity.startActivity(
				Intent.createChooser(
					shareIntent,
					"Send mail..."
				)
			)
		} catch (ex: ActivityNotFoundException) {
			// No app can receive the shared image
		}
	}
}
