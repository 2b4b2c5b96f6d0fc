/*
 * Builds a dialog from the shared ad texts: a label above a line that carries the countdown.
 */
package ads.interstitial

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The short "loading ad" dialog shown before a full-screen ad; it counts down the seconds left.
 */
class AdDialog(context: Context, private val format: AdFormat) : Dialog(context) {
    private val labelView = TextView(context)
    private val countdownView = TextView(context)

    init {
        // Back and outside taps don't close it; it stays until code dismisses it.
        setCancelable(false)
        labelView.text = format.label
        countdownView.text = format.description
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(labelView)
            addView(countdownView)
        })
    }

    fun setCountdown(seconds: Int) {
        // At 5 the line reads the description followed by 5; at 0 or below only the description
        // shows.
        countdownView.text = if (seconds > 0) "${format.description} $seconds" else format.description
    }

    fun setConfig(config: AdDialogFactory.Config) {
        setCountdown(config.countdownSeconds)
    }
}
