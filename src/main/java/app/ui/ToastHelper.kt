/*
 * Shows toasts on the main thread through launchMain, and cancels the toast this helper showed
 * last before creating the next one. currentToast is the state shared by both methods. Both
 * methods return without showing anything for a null context.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.util3.launchMain

class ToastHelper {
    companion object {
        internal var currentToast: Toast? = null
        fun show(context: Context?, @StringRes msg: Int, duration: Int = Toast.LENGTH_SHORT) {
            launchMain {
                if (context == null) {
                    return@launchMain
                }
                // Cancelling first keeps toasts from this helper from queueing behind one another.
                currentToast?.cancel()
                currentToast = null
                // setText and setDuration apply the same message and duration that makeText
                // already received.
                currentToast = Toast.makeText(context, msg, duration)
                currentToast?.setText(msg)
                currentToast?.setDuration(duration)
                currentToast?.show()
            }
        }

        /**
         * Shows the text itself; a non-zero gravity places the toast.
         */
        fun showMessage(context: Context?, gravity: Int = 0, message: String) {
            launchMain {
                if (context == null) {
                    return@launchMain
                }
                currentToast?.cancel()
                currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                if (gravity != 0) currentToast?.setGravity(gravity, 0, 0)
                currentToast?.show()
            }
        }
    }
}
