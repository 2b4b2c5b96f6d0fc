/*
 * Opens a URL connection for a DownloadTask, asks the server to resume from the bytes already
 * downloaded, and reports the HTTP status. connect must run before getResponseCode2; until then,
 * and for a URL whose connection is not HTTP, the status reads as 0.
 */
package network.download;

import request.DownloadTask;
import settings.DefaultSettings;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public final class HttpConnection implements Connection {

    public URLConnection connection;

    public void connect(DownloadTask task) throws IOException {
        connection = new URL(task.url).openConnection();
        connection.setReadTimeout(task.readTimeout);
        connection.setConnectTimeout(task.connectTimeout);
        // The open-ended range resumes the transfer, so 1024 bytes already downloaded gives
        // "bytes=1024-"; Locale.ENGLISH keeps the digits ASCII.
        connection.addRequestProperty("Range", String.format(Locale.ENGLISH, "bytes=%d-", task.downloadedBytes));
        if (task.userAgent == null) {
            DefaultSettings settings = DefaultSettings.instance;
            // lazily fill in the shared default user agent
            if (settings.userAgent == null) {
                synchronized (DefaultSettings.class) {
                    // Checked again under the lock so that two threads that both saw null do not
                    // both assign the default.
                    if (settings.userAgent == null) {
                        settings.userAgent = "PRDownloader";
                    }
                }
            }
            // The default is written back into the task, so later calls on the same task skip this
            // branch.
            task.userAgent = settings.userAgent;
        }
        connection.addRequestProperty("User-Agent", task.userAgent);
        connection.connect();
    }

    public int getResponseCode2() throws IOException {
        int responseCode = 0;
        if (connection instanceof HttpURLConnection) {
            responseCode = ((HttpURLConnection) connection).getResponseCode();
        }
        return responseCode;
    }

    @Override
    public Object clone() {
        // Clone returns a fresh, unconnected instance and never shares the open connection.
        return new HttpConnection();
    }
}
