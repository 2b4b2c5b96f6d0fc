/*
 * Checks that SingleLiveEvent hands each value to a single observer once. A later observer
 * replaces the earlier one and sees only the values set after it subscribed. Each Screen stays
 * RESUMED, so its observer is active as soon as it subscribes.
 */
package ads.fragment

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleLiveEventTest {
    private class Screen : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun deliversEachValueOnceAndOnlyToTheLatestScreen() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()

        event.observe(Screen()) { first += it }
        // Because the screen is already resumed, setValue delivers at once, before the next
        // observe call.
        event.setValue("saved")
        // A screen that subscribes afterwards gets no replay of the value already handled, and the
        // earlier screen is dropped.
        event.observe(Screen()) { second += it }
        event.setValue("shared")

        assertEquals(listOf("saved"), first)
        assertEquals(listOf("shared"), second)
    }
}
