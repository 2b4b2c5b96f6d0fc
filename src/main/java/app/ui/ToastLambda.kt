/*
 * Shows a toast with the given message and duration, first cancelling any toast still held in
 * ToastHelper's shared currentToast. Nothing happens when context is null, and a null message
 * leaves a created toast stored but never shown.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import app.ui.ToastHelper.Companion.currentToast

internal class ToastLambda(private val context:Context?,
                           private val duration:Int,private val message:String?):
    Function0<Unit> {
    override fun invoke() {
        if (context != null) {
            currentToast?.cancel()
            currentToast = null
            currentToast = Toast.makeText(context, message, duration)

            // Check if the toast exists and set text before showing
            if (message != null) {
                with(currentToast) {
                    this?.setText(message)
                    this?.duration = duration
                    this?.show()
                }
            }
        }
    }
}
