/*
 * Checks that DebouncedClickListener counts one click, disables the view and enables it again once
 * its delay has run on the main looper.
 */
package app.ui.click

import android.app.Application
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebouncedClickListenerTest {
    @Test
    fun dropsRepeatedClicksUntilTheDelayHasPassed() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setOnClickListener(object : DebouncedClickListener(delayMillis = 500) {
            override fun onDebouncedClick(view: View) {
                clicks++
            }
        })

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        assertFalse(view.isEnabled)

        // Advancing the main looper's clock by the 500 ms delay runs the task that turns the view
        // back on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(view.isEnabled)
        view.performClick()
        // Once the view is enabled again, the next click is counted.
        assertEquals(2, clicks)
    }
}
