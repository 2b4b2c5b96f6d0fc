/*
 * Runs the callback with the list given at construction when a media scan finishes, ignoring the
 * scanned path and uri.
 */
package app.util3

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanListener(
    val deleteSuccessList: List<Any?>,
    val callback: (list_checked: List<Any?>) -> Unit
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        callback.invoke(deleteSuccessList)
    }

}
