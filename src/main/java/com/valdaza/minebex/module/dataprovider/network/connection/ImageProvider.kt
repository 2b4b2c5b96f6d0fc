package com.valdaza.minebex.module.dataprovider.network.connection

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Log
import app.media.MediaScanCompletedListener
import app.util3.NetworkError
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

/**
 * Writes images to storage: downloaded files, stickers, and exported pictures, which are then
 * handed to the media scanner so that the gallery shows them.
 */
class ImageProvider {

    /** Copies the body to path, creating its folder. A failed write throws. */
    fun writeResponseBodyToDisk(body: ResponseBody, path: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        body.byteStream().use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
    }

    /**
     * Saves the bitmap as dirPath/fileName plus the format's extension and scans it. On success
     * message holds the saved file's path; on failure message is null and error holds the cause.
     */
    fun storeBitmap(
        context: Context,
        fileName: String,
        dirPath: String,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat
    ): NetworkError {
        return try {
            var dir = File(dirPath)
            if (!dir.isAbsolute) {
                dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirPath)
            }
            dir.mkdirs()
            val extension = if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg"
            val file = File(dir, fileName + extension)
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
            MediaScannerConnection.scanFile(
                context, arrayOf(file.absolutePath), null, MediaScanCompletedListener()
            )
            NetworkError(file.absolutePath)
        } catch (e: Exception) {
            NetworkError(null, e.message, e)
        }
    }

    /** Saves a sticker bitmap as dirPath/fileName; a failure goes to errorCallback. */
    fun storeImageSticker(
        fileName: String,
        bitmap: Bitmap,
        dirPath: String,
        errorCallback: (String?, Exception?) -> Unit,
        format: Bitmap.CompressFormat
    ) {
        try {
            val dir = File(dirPath)
            dir.mkdirs()
            FileOutputStream(File(dir, fileName)).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            errorCallback(e.message, e)
        }
    }

    companion object {
        @get:JvmName("instance")
        val instance: ImageProvider by lazy { ImageProvider() }

        @JvmStatic
        fun getInstance(): ImageProvider = instance

        /** Called when the media scanner has finished a file; uri is null when the scan failed. */
        @JvmStatic
        fun onMediaScanned(uri: Uri?, path: String?) {
            Log.d("ImageProvider", "scanned $path -> $uri")
        }
    }
}
