package app.rating

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Listener for the [BottomSheetDialog] that sets the background color of the bottom sheet
 * to transparent.
 */
class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // This throws ClassCastException if the listener is attached to any other dialog type.
        dialog as BottomSheetDialog
        // The sheet container is looked up on show; if it is absent, nothing changes.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    }
}
