package unnamed

import android.view.View
import android.view.ViewTreeObserver

/**
 * Hands the view to onReady after each layout pass; with unsubscribe, only after the first one.
 */
class OnLayoutReadyListener(
    private val view: View,
    private val onReady: (View) -> Unit,
    private val unsubscribe: Boolean
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (unsubscribe) view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        onReady(view)
    }
}
