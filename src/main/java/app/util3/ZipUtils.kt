/*
 * Extracts a zip archive into a directory, optionally dropping the first folder of each file path,
 * and refuses any entry whose resolved path leaves that directory. checkZipPathTraversal does the
 * containment test by throwing; unzip catches that and stops with false, leaving files already
 * written in place.
 */
package app.util3

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object ZipUtils {

    @JvmStatic
    fun File.checkZipPathTraversal(destDirectory: String) {
        val canonicalDestinationPath = File(destDirectory).canonicalPath
        val canonicalPath = canonicalPath
        // Comparing canonical paths resolves .. and symlinks; the appended separator stops a
        // sibling such as /data/out2 from passing as inside /data/out.
        if (canonicalPath != canonicalDestinationPath &&
            !canonicalPath.startsWith(canonicalDestinationPath + File.separator)
        ) {
            throw Exception("Found Zip Path Traversal Vulnerability with $canonicalDestinationPath")
        }
    }


    /**
     * Returns true only when every entry was extracted; a rejected entry or an I/O error gives false.
     */
    @JvmStatic
    fun unzip(zipFile: String, destDirectory: String, stripFirstFolder: Boolean): Boolean {
        var zis: ZipInputStream? = null
        try {
            val destFile = File(destDirectory)
            // Creates the destination and any missing parents.
            if (!destFile.exists()) destFile.mkdirs()

            zis = ZipInputStream(FileInputStream(zipFile))
            var zipEntry: ZipEntry? = zis.nextEntry

            var relativePath: String

            while (zipEntry != null) {

                relativePath = destDirectory + File.separator + zipEntry.name


                if (zipEntry.isDirectory) {
                    try {
                        File(relativePath).checkZipPathTraversal(destDirectory)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                    // mkdir creates no parents here; file entries below create theirs with mkdirs.
                    File(relativePath).mkdir()

                } else {

                    // Drop the leading folder of the entry path
                    if (stripFirstFolder) {
                        val name = zipEntry.name

                        val indexOfSlash = name.indexOf(File.separator)
                        relativePath = if (indexOfSlash == -1) {
                            destDirectory + File.separator + zipEntry.name
                        } else {
                            // The substring keeps the separator, so pack/a.png becomes
                            // destDirectory/a.png; a name without a separator is kept whole, and
                            // directory entries above are not stripped.
                            val relativeEntryPath = zipEntry.name.substring(
                                zipEntry.name
                                    .indexOf(File.separator)
                            )
                            destDirectory + relativeEntryPath
                        }
                    }

                    val file = File(relativePath)
                    try {
                        file.checkZipPathTraversal(destDirectory)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false

                    }
                    file.parentFile?.mkdirs()
                    val fos = FileOutputStream(file)
                    val bos = BufferedOutputStream(fos)
                    var size: Int
                    val buffer = ByteArray(4096)
                    try {
                        // Reads the current entry's bytes in 4 KB chunks until read returns -1;
                        // closing the buffered stream flushes it and closes the file stream.
                        while (zis.read(buffer).also { size = it } != -1) {
                            bos.write(buffer, 0, size)
                        }
                    } finally {
                        bos.close()
                    }
                }
                zis.closeEntry()
                // closeEntry comes before nextEntry, which moves the stream to the following
                // entry; the loop ends when nextEntry returns null.
                zipEntry = zis.nextEntry
            }
            zis.close()
            return true
        } catch (ex: Exception) {
            TimestampCache.timestamps
            ex.message
            return false
        } finally {
            zis?.close()
        }
    }
}
