/*
 * Routes a click to one of two actions, chosen by which constructor built the listener. A kind of
 * 0 opens the premium screen from the dialog's host activity and closes the dialog when that
 * screen reports back. Any other kind forwards the context and editor view to
 * TextStickerEditorView.onKeyboardDismissed.
 */
package ads.fragment

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.sticker.ui.TextStickerEditorView
import com.valdaza.minebex.ui.premium.PremiumActivity

class ActionClickListener : View.OnClickListener {
    /**
     * Set only by the constructors: 0 for an ImageDialog target and 1 for a TextStickerEditorView
     * target. onClick casts target according to this value.
     */
    private val kind: Int
    private val context: Context
    private val target: KeyEvent.Callback

    constructor(context: Context, dialog: ImageDialog) {
        kind = 0
        this.context = context
        target = dialog
    }

    constructor(context: Context, view: TextStickerEditorView) {
        kind = 1
        target = view
        this.context = context
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog: ImageDialog = target as ImageDialog
                // The dialog's context must be a BaseActivity, or this cast throws.
                val activity = context as BaseActivity
                // Close the dialog once the premium screen returns a result.
                AdCallbacks.ActivityLauncher.launch(
                    activity,
                    Intent(activity, PremiumActivity::class.java),
                    39,
                    { _: Int, _: Intent? -> dialog.dismiss() }
                )
            }

            else -> TextStickerEditorView.onKeyboardDismissed(context, target as TextStickerEditorView)
        }
    }
}
