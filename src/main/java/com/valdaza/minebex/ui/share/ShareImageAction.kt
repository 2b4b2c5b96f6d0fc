/*
 * Shares the image at a file path through the system chooser, wrapping the file in a FileProvider
 * content URI that uses the app's package name as authority. Any exception, such as a path outside
 * the provider's configured roots, is printed and reported with a short toast.
 */
package com.valdaza.minebex.ui.share

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import app.ui.ToastHelper
import com.valdaza.minebex.R
import java.io.File

class ShareImageAction(private val context: Context) : (String) -> Unit {
    override fun invoke(imagePath: String) {
        try {
            val share = Intent()
            share.action = Intent.ACTION_SEND
            // Lets the receiving app read the content URI without its own storage permission.
            share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            share.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    context,
                    context.packageName,
                    File(imagePath)
                )
            )
            share.type = "image/*"
            context.startActivity(
                Intent.createChooser(
                    share,
                    context.getString(R.string.share_image)
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            val message = context.getString(R.string.share_image_error_message)
            ToastHelper.showMessage(context, Toast.LENGTH_SHORT, message)
        }
    }
}
