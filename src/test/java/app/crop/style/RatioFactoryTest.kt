/*
 * Checks how the full-size flag shapes the ratio list that RatioFactory builds.
 */
package app.crop.style

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class RatioFactoryTest {

    @Test
    fun fullStyleLeadsOnlyWhenAsked() {
        val withFull = RatioFactory.buildRatios(true)
        val without = RatioFactory.buildRatios(false)
        // 19 against 18: the flag adds one entry, first in the list, and drops none.
        assertEquals(19, withFull.size)
        assertEquals(CropStyle.RatioStyle.FULL, withFull.first().style)
        assertEquals(18, without.size)
        assertEquals(CropStyle.RatioStyle.FREE_STYLE, without.first().style)
        assertFalse(without.any { it.style == CropStyle.RatioStyle.FULL || it.selected })
    }
}
