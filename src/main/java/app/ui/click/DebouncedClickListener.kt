/*
 * Runs onDebouncedClick at most once per window: a click clears the enabled flag and disables the
 * view, calls the callback, then re-enables both after delayMillis (500 ms by default) on the main
 * thread.
 */
package app.ui.click

import android.os.Handler
import android.os.Looper
import android.view.View

/** 拦截连续点击。 */
abstract class DebouncedClickListener(
    var enabled: Boolean = true,
    val delayMillis: Long = 500,
) : View.OnClickListener {
    final override fun onClick(view: View) {
        if (enabled) {
            // Both are cleared before the callback, so clicks raised during it are dropped.
            enabled = false
            view.isEnabled = false
            onDebouncedClick(view)
            Handler(Looper.getMainLooper()).postDelayed({
                view.isEnabled = true
                enabled = true
            }, delayMillis)
        }
    }

    abstract fun onDebouncedClick(view: View)
}
