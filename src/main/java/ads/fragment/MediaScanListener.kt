/*
 * Receives the media scanner's completion callback and hands the path and URI to launchMain,
 * wrapped in BaseActivity.FileCallbackAction. The URI is null when a scan fails, and both values
 * are passed on unchecked.
 */
package ads.fragment

import android.media.MediaScannerConnection
import android.net.Uri
import app.util3.TimestampCache
import app.util3.launchMain
import java.util.Objects

class MediaScanListener(private val activity: BaseActivity) :
    MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        launchMain(
            BaseActivity.FileCallbackAction(
                activity,
                path,
                uri
            )
        )
        Objects.toString(uri)
        TimestampCache.trace()
    }
}
