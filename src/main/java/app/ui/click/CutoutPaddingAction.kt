/*
 * Sets the feedback screen's top content padding to the display cutout's safe top inset and leaves
 * the other sides at 0.
 */
package app.ui.click

import android.os.Build
import com.core.rate.feedback.FeedbackActivity

class CutoutPaddingAction(
        private val activity: FeedbackActivity
) : Function0<Unit> {
    override fun invoke() {
        val binding = activity.binding
        val window = activity.window
        var topPadding = 0
        // With no window, below API 28, before insets exist or with no cutout, the top padding
        // falls back to 0.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val insets = window.decorView.rootWindowInsets
            val displayCutout = insets?.displayCutout
            if (displayCutout != null) {
                topPadding = displayCutout.safeInsetTop
            }
        }

        binding.contentLayout.setPadding(0, topPadding, 0, 0)
    }
}
