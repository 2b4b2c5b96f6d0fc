/*
 * Passes the image path and a fixed target package name to ShareHelper.shareImageToApp.
 */
package com.valdaza.minebex.ui.share

import android.content.Context
import app.util3.ShareHelper

class ShareToInstagram (val context: Context) : (String) -> Unit {
	override fun invoke(imagePath: String) {
		ShareHelper.shareImageToApp(context, "com.instagram.android", imagePath)
	}
}
