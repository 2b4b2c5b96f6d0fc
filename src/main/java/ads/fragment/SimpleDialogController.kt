/*
 * Wraps a title-less Dialog with a transparent background, built from an inflated layout and sized
 * to 80 percent of the screen width. show stores the dismiss callback and shows the dialog unless
 * it is already showing. The OK text runs the most recently stored callback and then dismisses.
 */
package ads.fragment

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import unnamed.ViewUtils

class SimpleDialogController(context: Context) {
    /**
     * Replaced on each show call, so only the latest callback runs. A null value means OK just
     * dismisses.
     */
    private var onDismiss: (() -> Unit)? = null
    private val dialog: Dialog
    fun show(onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
        // Calling show while the dialog is already visible only swaps the callback.
        if (dialog.isShowing.not()) dialog.show()
    }

    init {
        val view = LayoutInflater.from(context).inflate(2131558598, null, false)
        ViewBindings.findChildViewById<TextView>(view, 2131362841)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362841))
        val tvOk = ViewBindings.findChildViewById<TextView>(view, 2131362952)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362952))
        val root = view as LinearLayoutCompat
        dialog = Dialog(context)
        // Window features must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(root)
        val displayMetrics = context.resources.displayMetrics
        // Applied after the content is set. For example, on a 1080-pixel-wide screen the dialog is
        // 864 pixels wide, and its height wraps the content.
        dialog.window?.setLayout((displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        ViewUtils.setClickListener(tvOk) {
            onDismiss?.invoke()
            dialog.dismiss()
        }
    }
}
