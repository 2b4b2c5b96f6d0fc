/*
 * Runs onDebouncedClick once, then ignores further clicks for delayMillis, which is 500 ms by
 * default, by disabling both the listener and the view.
 */
package ui.listener

import android.os.Handler
import android.view.View
import app.util3.TimestampCache

abstract class DebouncedClickListener(
    private var enabled: Boolean = true,
    private val delayMillis: Long = 500
) : View.OnClickListener {

    abstract fun onDebouncedClick(v: View)

    final override fun onClick(view: View) {
        if (!enabled) return

        TimestampCache.trace()
        enabled = false
        view.isEnabled = false
        onDebouncedClick(view)

        // Both flags come back together after the delay.
        Handler().postDelayed({
            enabled = true
            view.isEnabled = true
        }, delayMillis)
    }
}
