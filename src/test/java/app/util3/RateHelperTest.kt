/*
 * Stores save and ignore counts in SharedPrefs and asks RateHelper.shouldShowRate whether the rate
 * prompt may show.
 */
package app.util3

import android.app.Application
import com.valdaza.minebex.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateHelperTest {
    @Before
    fun prefs() {
        // SharedPrefs is initialised with the application before any getInstance call.
        SharedPrefs.init(RuntimeEnvironment.getApplication())
    }

    private fun prompted(saves: Int): Boolean {
        SharedPrefs.getInstance().putValue(saves, "KEY_COUNT_SAVE_FILE")
        return RateHelper.shouldShowRate()
    }

    @Test
    fun ratePromptShowsFromTheSecondSaveOn() {
        // Saves 0 and 1 give false; saves 2 and 3 give true.
        assertEquals(listOf(false, false, true, true), (0..3).map { prompted(it) })
    }

    @Test
    fun ratePromptStopsAfterFourIgnoresOrWhenTurnedOff() {
        SharedPrefs.getInstance().putValue(4, "KEY_IGNORE_RATE")
        assertFalse(prompted(5))

        SharedPrefs.getInstance().putValue(3, "KEY_IGNORE_RATE")
        SharedPrefs.getInstance().putValue(false, "KEY_AUTO_RATE")
        // Three ignores stay under the limit, yet with auto rate turned off, five saves still
        // bring no prompt.
        assertFalse(prompted(5))
    }
}
