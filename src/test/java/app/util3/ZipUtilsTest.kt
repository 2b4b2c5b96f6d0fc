/*
 * Writes small zip archives into a temporary folder and unzips them with ZipUtils to check how
 * entry paths map into the destination.
 */
package app.util3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipUtilsTest {
    @get:Rule
    val temp = TemporaryFolder()

    private fun zipOf(vararg entries: Pair<String, String>): String {
        val zip = File(temp.root, "content.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            for ((name, text) in entries) {
                out.putNextEntry(ZipEntry(name))
                out.write(text.toByteArray())
                out.closeEntry()
            }
        }
        return zip.path
    }

    @Test
    fun unzipDropsTheTopFolderOfEachEntryWhenAsked() {
        val dest = File(temp.root, "sticker")

        // With the flag true, pack/a.png loses its top folder and lands as a.png; b.png has no
        // folder to drop.
        ZipUtils.unzip(zipOf("pack/a.png" to "A", "b.png" to "B"), dest.path, true)

        assertEquals("A", File(dest, "a.png").readText())
        assertEquals("B", File(dest, "b.png").readText())
        assertFalse(File(dest, "pack").exists())
    }

    @Test
    fun unzipStopsAtAnEntryThatLeavesTheDestination() {
        val dest = File(temp.root, "font")

        // ../evil.ttf would resolve into temp.root, outside dest; unzip stops there, so ok.ttf is
        // written but neither evil.ttf nor late.ttf is, and the call returns without throwing.
        ZipUtils.unzip(zipOf("ok.ttf" to "1", "../evil.ttf" to "2", "late.ttf" to "3"), dest.path, false)

        assertEquals("1", File(dest, "ok.ttf").readText())
        assertFalse(File(temp.root, "evil.ttf").exists())
        assertFalse(File(dest, "late.ttf").exists())
    }
}
