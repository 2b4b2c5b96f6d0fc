/*
 * Stand-in for PRDownloader (com.downloader), which no package registry serves: the listener types
 * and values that the app's download calls use. The download itself is in request/DownloadRequest.
 */
package com.downloader

/** The result of one download; callbacks come on the main thread. */
interface OnDownloadListener {
    fun onDownloadComplete()

    fun onError(error: Error)
}

fun interface OnStartOrResumeListener {
    fun onStartOrResume()
}

fun interface OnPauseListener {
    fun onPause()
}

fun interface OnCancelListener {
    fun onCancel()
}

fun interface OnProgressListener {
    fun onProgress(progress: Progress)
}

/** Bytes written so far, and the whole size (-1 while the server has not told it). */
class Progress(@JvmField val currentBytes: Long, @JvmField val totalBytes: Long)

/** Why a download failed: the server answered with an error code, or the connection failed. */
class Error(
    val message: String?,
    val isServerError: Boolean,
    val isConnectionError: Boolean
)
