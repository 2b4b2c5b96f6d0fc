/*
 * Receives the media scanner's completion callback and passes the scanned file's Uri and path, in
 * that order, to ImageProvider.onMediaScanned.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.valdaza.minebex.module.dataprovider.network.connection.ImageProvider;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ImageProvider.onMediaScanned(uri, path);
    }
}
