/*
 * Acts on the choice from the permission dialog: true opens this app's system settings details
 * page, and false requests the permissions again through the fragment's launcher.
 */
package app.main.tasks

import android.content.Intent
import android.net.Uri
import com.valdaza.minebex.ui.main.MainFragment
import app.util3.getPermissionsFor

class PermissionSettingsCallback(private val fragment: MainFragment) : Function1<Boolean, Unit> {

    override operator fun invoke(openSettings: Boolean) {
        if (openSettings) {
            val context = fragment.context
            // A detached fragment has no context, so the settings intent is skipped; the false
            // branch uses requireContext, which throws in that case.
            if (context != null) {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        } else {
            fragment.permissionLauncher.launch(
                fragment.requireContext().getPermissionsFor(1)
            )
        }
    }
}
