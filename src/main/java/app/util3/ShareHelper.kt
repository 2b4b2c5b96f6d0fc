/*
 * Sends an image file to one named app, or opens that app's store page when it cannot be launched;
 * a failure to start either activity shows a short error toast.
 */
package app.util3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.valdaza.minebex.R
import java.io.File

object ShareHelper {
    @JvmStatic
    fun shareImageToApp(
        context: Context,
        packageNameSharedApp: String,
        filePath: String
    ) {
        // Null when the package has no launch intent, for example when it is not installed; that
        // case takes the store branch.
        val i = context.packageManager.getLaunchIntentForPackage(packageNameSharedApp)
        if (i != null) {
            try {
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.setPackage(packageNameSharedApp)
                // The assignment replaces all flags with read permission so the receiving app can
                // open the content uri.
                share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // The authority is the app's own package name, so a FileProvider with that
                // authority must expose the directory holding filePath.
                val imageUri = FileProvider.getUriForFile(
                    context, context.packageName, File(
                        filePath
                    )
                )
                share.putExtra(Intent.EXTRA_STREAM, imageUri)
                share.type = "image/*"
                context.startActivity(share)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, context.getString(R.string.msg_error_when_share_image), Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        } else {
            // The target app is not installed, open its store page instead
            try {
                val appStoreIntent = Intent(Intent.ACTION_VIEW)
                // The new-task flag lets this start from a context that is not an activity.
                appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appStoreIntent.data = Uri.parse("market://details?id=$packageNameSharedApp")
                context.startActivity(appStoreIntent)
            } catch (anfe: ActivityNotFoundException) {
                Toast.makeText(
                    context,
                    context.getString(R.string.msg_error_when_share_image),
                    Toast.LENGTH_SHORT
                ).show()
                anfe.printStackTrace()
            }
        }
    }
}
