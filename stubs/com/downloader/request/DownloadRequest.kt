/*
 * Stand-in for PRDownloader's DownloadRequest (com.downloader.request): fetches the url with OkHttp
 * on a background thread into dirPath/fileName (through a temporary file, so a failed download
 * leaves no partial file under the final name) and reports start, progress and the result on the
 * main thread.
 */
package com.downloader.request

import android.os.Handler
import android.os.Looper
import com.downloader.Error
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.OnPauseListener
import com.downloader.OnProgressListener
import com.downloader.OnStartOrResumeListener
import com.downloader.Progress
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadRequest(val url: String, val dirPath: String, val fileName: String) {

    private var onStartOrResume: OnStartOrResumeListener? = null
    private var onPause: OnPauseListener? = null
    private var onCancel: OnCancelListener? = null
    private var onProgress: OnProgressListener? = null

    fun setOnStartOrResumeListener(listener: OnStartOrResumeListener) = apply { onStartOrResume = listener }

    fun setOnPauseListener(listener: OnPauseListener) = apply { onPause = listener }

    fun setOnCancelListener(listener: OnCancelListener) = apply { onCancel = listener }

    fun setOnProgressListener(listener: OnProgressListener) = apply { onProgress = listener }

    /** Starts the download and returns its id. */
    fun start(listener: OnDownloadListener): Int {
        val id = nextId.incrementAndGet()
        executor.execute { run(listener) }
        return id
    }

    private fun run(listener: OnDownloadListener) {
        main { onStartOrResume?.onStartOrResume() }
        val target = File(dirPath, fileName)
        val temp = File(dirPath, "$fileName.temp")
        try {
            File(dirPath).mkdirs()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    val error = Error("HTTP ${response.code}", isServerError = true, isConnectionError = false)
                    main { listener.onError(error) }
                    return
                }
                val body = response.body ?: throw IOException("empty body")
                val total = body.contentLength()
                var written = 0L
                body.byteStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            val progress = Progress(written, total)
                            onProgress?.let { main { it.onProgress(progress) } }
                        }
                    }
                }
            }
            target.delete()
            if (!temp.renameTo(target)) throw IOException("cannot move the download to $target")
            main { listener.onDownloadComplete() }
        } catch (e: Exception) {
            temp.delete()
            val error = Error(e.message, isServerError = false, isConnectionError = true)
            main { listener.onError(error) }
        }
    }

    private fun main(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private companion object {
        val nextId = AtomicInteger()
        val executor = Executors.newFixedThreadPool(3)
        val client = OkHttpClient()
    }
}
