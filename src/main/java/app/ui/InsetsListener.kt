/*
 * Stores the top system window inset in the spacer's h field, requests a new layout and returns
 * the insets unchanged.
 */
package app.ui

import android.view.View
import android.view.WindowInsets
import com.valdaza.minebex.widget.StatusBarSpacer

class InsetsListener(private val spacer: StatusBarSpacer): View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        spacer.h = windowInsets.systemWindowInsetTop
        spacer.requestLayout()
        return windowInsets
    }

}
