/*
 * Gives a static helper that derives a name from a file's name through z_2.I.
 */
package app.file

import E6.z_2
import java.io.File
import app.file.c

open class FileNames : c() {
    companion object {
        @JvmStatic
        fun nameWithoutExtension(file: File): String {
            return z_2.I(file.name, "")
        }
    }

}
