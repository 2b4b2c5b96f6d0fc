/*
 * Starts the main activity in a new task and clears the existing task stack; the Boolean argument
 * is ignored.
 */
package com.valdaza.minebex.ui.share

import android.content.Context
import android.content.Intent
import com.valdaza.minebex.ui.main.MainActivity

class NavigateToMain (val context: Context) : (Boolean) -> Unit {
	override fun invoke(doNothing: Boolean) {
		val intent = Intent(context, MainActivity::class.java)
		intent.flags =
			Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
		context.startActivity(intent)
	}
}
