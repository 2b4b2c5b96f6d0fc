/*
 * Turns a content Uri into a filesystem path. getDataPath first asks the content resolver for the
 * MediaStore DATA column and otherwise falls back to getPathFromUri. getPathFromUri copies the
 * Uri's stream through copyToExternalFile into a new .jpg under the app's external google_photo
 * folder and returns that copy's path.
 */
package app.util3

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FilePathResolver {
    /**
     * Only Uris with an authority are copied. Open and copy failures are printed and swallowed.
     * The input stream is closed here, not in copyToExternalFile. A null or blank path becomes
     * null.
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        var `is`: InputStream? = null
        var path: String? = null
        try {
            if (uri.authority != null) {
                // context is the Context of this Application or Activity
                `is` = context.contentResolver.openInputStream(uri)

                val file = copyToExternalFile(context, `is`)
                path = file?.path
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return if (path == null || path.isBlank()) {
            null
        } else path
    }

    @SuppressLint("Recycle")
    fun getDataPath(context: Context, uri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = context.contentResolver.query(
            uri, projection, null, null,
            null
        )

        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close()
                return getPathFromUri(context, uri)
            }

            // Link to the image
            val imageColumnIndex = cursor.getColumnIndexOrThrow(
                MediaStore.Images.Media.DATA
            )
            val imageFilePath = cursor.getString(imageColumnIndex) ?: ""
            cursor.close()
            if (imageFilePath.isBlank()) {
                val file = File(imageFilePath)
                if (file.length() == 0L) {
                    return getPathFromUri(context, uri);
                }
            }
            return imageFilePath
        }
        return getPathFromUri(context, uri);
    }

    /**
     * Copy the input stream to an external file
     */
    fun copyToExternalFile(context: Context, inputStream: InputStream?): File? {
        inputStream ?: return null

        val buffer = ByteArray(8192)
        var bytesRead = 0
        val name = "google_photo_" + System.currentTimeMillis() + ".jpg"

        val outputDir = context.getExternalFilesDir("google_photo")

        if (outputDir != null && !outputDir.exists()) {
            outputDir.mkdirs()
        }

        val audioPath = File(outputDir, name).absolutePath
        val outputFile = File(audioPath)
        val output = FileOutputStream(outputFile)

        try {
            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                output.write(buffer, 0, bytesRead)
            }
            output.flush()
        } finally {
            try {
                output.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return outputFile
    }
}
