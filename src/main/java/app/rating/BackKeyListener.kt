package app.rating

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val owner: RatingDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && owner.isShowing) {
            owner.dismiss()
            owner.onDismissed?.invoke()
            return true
        }
        // Other keys fall through to the dialog's own key handling.
        return false
    }

}
