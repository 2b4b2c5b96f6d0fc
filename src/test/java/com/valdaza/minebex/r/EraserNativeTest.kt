package com.valdaza.minebex.r

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The native eraser library through the app's JNI classes. Pictures are written as rows of
 * letters: one letter a colour, '.' an erased pixel. It runs in Robolectric's class loader like the
 * editor does: the JVM binds a native library to the first class loader that loads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EraserNativeTest {

    private val colours = mapOf('W' to 0xFFFFFFFF.toInt(), 'w' to 0xFFF0F0F0.toInt(), 'R' to 0xFFFF0000.toInt(), '.' to 0)

    private fun pixels(vararg rows: String) = rows.joinToString("").map { colours.getValue(it) }.toIntArray()

    private fun picture(data: IntArray, width: Int) =
        data.map { p -> if (p ushr 24 == 0) '.' else colours.entries.first { it.value == p }.key }
            .chunked(width).map { it.joinToString("") }

    @Test
    fun autoErasesTheConnectedAreaOfSimilarColourOnly() {
        // Near-white (within the tolerance) goes with white; the red wall stops the fill, so the
        // white on its other side stays.
        val data = pixels("WwRW", "WWRW", "wWRW")

        assertTrue(ImageToolsEras.instance.nativeAuto(data, 4, 3, 0, 0, 20))
        assertEquals(listOf("..RW", "..RW", "..RW"), picture(data, 4))
    }

    @Test
    fun autoChangesNothingBelowTheToleranceOrOnAnErasedPixel() {
        val data = pixels("Ww", "..")

        assertTrue(ImageToolsEras.instance.nativeAuto(data, 2, 2, 0, 0, 5))
        assertEquals(listOf(".w", ".."), picture(data, 2))
        assertFalse(ImageToolsEras.instance.nativeAuto(data, 2, 2, 0, 1, 50))
        assertFalse(ImageToolsEras.instance.nativeAuto(data, 2, 2, 5, 5, 50))
    }

    @Test
    fun magicComparesThePhotoNotTheEditedPixels() {
        // The cut-out was painted red over the photo's white and its corner erased: magic still
        // follows the photo, through the erased corner.
        val data = pixels(".RR", "RRR")
        val photo = pixels("WWR", "WRR")

        assertTrue(ImageToolsEras.instance.nativeMagic(data, photo, 3, 2, 0, 0, 10))
        assertEquals(listOf("..R", ".RR"), picture(data, 3))
        assertEquals(listOf("WWR", "WRR"), picture(photo, 3))
    }

    @Test
    fun clipMovesTheEdgeInByOnePixelButNotAtTheImageBorder() {
        val data = pixels("RRRR.", "RRRR.", "RRRR.")

        ImageToolsFeath.instance.nativeClip1Px(data, data.copyOf(), 5, 3)
        assertEquals(listOf("RRR..", "RRR..", "RRR.."), picture(data, 5))
    }

    @Test
    fun removeSpikeErasesSpikesAndFillsNotchesFromThePhoto() {
        val data = pixels(".....", ".R...", "RR.RR", "RRRRR")
        val photo = IntArray(20) { colours.getValue('W') }

        ImageToolsFeath.instance.nativeRemoveSpike(data, photo, 5, 4)
        // The spike goes; the notch between two kept pixels above a kept row comes back white.
        assertEquals(listOf(".....", ".....", "RRWRR", "RRRRR"), picture(data, 5))
    }

    @Test
    fun smoothGivesTheEdgeMeanAlphaAndLeavesInnerPixels() {
        val data = pixels("RR..", "RR..", "RR..")
        val photo = pixels("WWWW", "WWWW", "WWWW")

        ImageToolsFeath.instance.nativeSmooth(data, photo, 4, 3)
        // Column 1 sees two thirds of its neighbourhood kept, column 2 one third, and takes the
        // photo's colour; columns 0 and 3 see only their own kind and stay.
        val alpha = data.map { it ushr 24 }.toIntArray()
        assertArrayEquals(intArrayOf(255, 170, 85, 0, 255, 170, 85, 0, 255, 170, 85, 0), alpha)
        assertEquals(0xFFFFFF, data[2] and 0xFFFFFF)
        assertEquals(0xFF0000, data[1] and 0xFFFFFF)
    }
}
