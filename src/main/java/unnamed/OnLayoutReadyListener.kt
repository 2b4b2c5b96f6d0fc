package unnamed

import android.view.View
import android.view.ViewTreeObserver

/**
 * Hands the view to onReady after each layout pass that finds it laid out; with unsubscribe, only
 * after the first one. A view that is GONE before its first layout waits until it is shown.
 */
class OnLayoutReadyListener(
    private val view: View,
    private val onReady: (View) -> Unit,
    private val unsubscribe: Boolean
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (!view.isLaidOut) return
        if (unsubscribe) view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        onReady(view)
    }
}
