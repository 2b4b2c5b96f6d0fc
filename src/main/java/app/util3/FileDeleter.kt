/*
 * Deletes a list of file paths and reports which ones were removed. On API 29 and above each path
 * is resolved to a MediaStore image URI and deleted through the content resolver; below that the
 * file itself is deleted. The removed paths go to the media scanner and, from its completion
 * callback, to the caller's function. A SecurityException instead launches a system confirmation
 * request through the given launcher, and the function is not called.
 */
package app.util3

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import java.io.File

object FileDeleter {

    object MediaUriResolver {
        @SuppressLint("Recycle")
        fun getUriForPath(context: Context, path: String): Uri? {
            val projection = arrayOf(MediaStore.Images.ImageColumns._ID)
            val uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            val cursor =
                context.contentResolver.query(uri, projection, MediaStore.Images.ImageColumns.DATA + " = ?", arrayOf(path), null)

            var uriResult: Uri? = null
            cursor?.run {
                moveToFirst()
                if (count > 0) {
                    val columnIndex = getColumnIndex(projection[0])
                    val id = getLong(columnIndex)
                    close()
                    // The row's _ID is appended to the collection URI, so id 42 gives
                    // .../images/media/42; with no matching row the result stays null.
                    uriResult = Uri.parse("$uri/$id")
                }
            }
            return uriResult
        }
    }

    private val uriResolver = MediaUriResolver

    fun deleteFiles(

        context: Context?,
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        list: ArrayList<String>,
        function: (ArrayList<String>) -> Unit
    ) {
        // Set only in the SecurityException branch; while it stays null nothing is launched.
        var pendingIntent: PendingIntent? = null
        context?.run {
            val contentResolver = contentResolver
            val listUriImages = arrayListOf<Uri>()
            val listPath = arrayListOf<String>()

            val pathsToDelete = arrayListOf<String>()

            try {
                if (Build.VERSION.SDK_INT >= 29) {
                    // Paths with no matching MediaStore row are skipped and never reported as
                    // deleted.
                    list.forEach { path ->
                        uriResolver.getUriForPath(
                            context,
                            path
                        )?.let {
                            // Both lists grow together, so listPath[index] always names the file
                            // behind listUriImages[index].
                            listUriImages += it
                            listPath += path
                        }
                    }

                    listUriImages.forEachIndexed { index, uri ->
                        val resultCount = contentResolver.delete(uri, null, null)
                        if (resultCount > 0) {
                            pathsToDelete += listPath[index]
                        }
                    }
                } else {
                    list.forEach { path ->
                        if (File(path).delete()) {
                            pathsToDelete += path
                        }
                    }
                }

                // Rescanning updates the media index; the callback runs as scans complete and
                // passes the whole list each time.
                MediaScannerConnection.scanFile(
                    context,
                    pathsToDelete.toTypedArray(),
                    null,
                    object : MediaScannerConnection.OnScanCompletedListener {
                        override fun onScanCompleted(s: String?, uri: Uri?) {
                            function.invoke(pathsToDelete)
                        }
                    })
            } catch (e: SecurityException) {
                if (Build.VERSION.SDK_INT >= 30) {
                    // One request covers every URI collected before the exception, so the user
                    // approves them all together.
                    pendingIntent = MediaStore.createDeleteRequest(contentResolver, listUriImages)
                } else {
                    if (Build.VERSION.SDK_INT >= 29 && e is RecoverableSecurityException) {
                        // On API 29 only the recoverable variant carries a user action; other
                        // SecurityExceptions leave pendingIntent null.
                        pendingIntent = e.userAction.actionIntent
                    }
                }

                pendingIntent?.let {
                    val intentSender = it.intentSender
                    val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                    launcher.launch(intentSenderRequest)
                }
            }
            // Always yield a value so the fallback below only runs without a context
            Unit
        }?:run {
            function.invoke(arrayListOf())
        }
    }
}
