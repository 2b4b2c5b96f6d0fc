/*
 * Stand-in for PRDownloader's request builder (com.downloader.request): a download of url into
 * dirPath/fileName.
 */
package com.downloader.request

class DownloadRequestBuilder(
    private val url: String,
    private val dirPath: String,
    private val fileName: String
) {
    fun build(): DownloadRequest = DownloadRequest(url, dirPath, fileName)
}
