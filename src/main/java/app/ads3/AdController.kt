/*
 * Base class for an ad unit keyed by adUnitId; subclasses report load and display state, load with
 * an optional result callback, and show with shown and dismiss callbacks.
 */
package app.ads3

import android.app.Activity
import android.app.Dialog

abstract class AdController(val adUnitId: String) {

    var isLoading: Boolean = false
    var isShown: Boolean = false
    var dialog: Dialog? = null

    abstract fun isAdLoaded(): Boolean
    abstract fun isAdShowing(): Boolean

    abstract fun load(context: Activity, onLoaded: ((Boolean) -> Unit)?)
    abstract fun show(context: Activity, onShown: (Boolean) -> Unit, onDismiss: () -> Unit)
}
