package app.viewimage

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog (the detail dialog's confirm, the delete dialog's
 * cancel).
 */
class AlbumPickCallback : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
