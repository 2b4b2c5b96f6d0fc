/*
 * Handles a permission result for MainFragment in three ways. A grant runs the fragment's pending
 * action. A permanent denial shows a custom dialog whose two buttons pass the choice to
 * PermissionSettingsCallback. Any other denial requests the permissions again through the
 * fragment's launcher.
 */
package app.main.tasks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.valdaza.minebex.databinding.DialogPermission2Binding
import com.valdaza.minebex.ui.main.MainFragment
import app.util3.getPermissionsFor

class PermissionDialogCallback(private val fragment: MainFragment) : Function2<Boolean, Boolean, Unit> {

    override fun invoke(isPermanentlyDenied: Boolean, isGranted: Boolean) {
        // isGranted is checked first, so it wins even when isPermanentlyDenied is also true; a
        // null pendingAction makes a grant do nothing.
        if (isGranted) {
            fragment.pendingAction?.invoke()
        } else if (isPermanentlyDenied) {
            val context = fragment.requireContext()
            val settingsCallback = PermissionSettingsCallback(fragment)

            val builder = AlertDialog.Builder(context)
            // Inflate the dialog layout
            val inflater = LayoutInflater.from(context)
            val dialogBinding = DialogPermission2Binding.inflate(inflater, null, false)
            builder.setView(dialogBinding.root)

            val dialog = builder.create()
            // Set after create, when the dialog's window exists; the transparent background leaves
            // only the inflated layout visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Opens the app settings
            dialogBinding.allow.setOnClickListener {
                // Each button dismisses the dialog before passing the choice on, so the dialog
                // does not stay open behind the settings screen or a new request.
                dialog.dismiss()
                settingsCallback.invoke(true)
            }

            // Asks for the permission again
            dialogBinding.quit.setOnClickListener {
                dialog.dismiss()
                settingsCallback.invoke(false)
            }

            dialog.show()
        } else {
            fragment.permissionLauncher.launch(
                fragment.requireContext().getPermissionsFor(1)
            )
        }
    }
}
