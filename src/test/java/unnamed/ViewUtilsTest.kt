/*
 * Covers three helpers. ViewUtils.setClickListener disables its view after a click and enables it
 * again after a delay. removeViewsExcept drops all children except the ones named.
 * ViewUtils.getMemoryInfo copies the system's total and available memory into its own result.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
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
class ViewUtilsTest {
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun clickListenerDropsRepeatedClicksUntilItsDelayHasPassed() {
        val button = View(context)
        var clicks = 0
        ViewUtils.setClickListener(button) { clicks++ }

        button.performClick()
        // The view is disabled by now, so this click is dropped.
        button.performClick()
        assertEquals(1, clicks)
        assertFalse(button.isEnabled)

        // Advancing the looper 500 ms runs the posted re-enable, so the delay is at most 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(button.isEnabled)
        button.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun removeViewsExceptKeepsTheCurrentViewAndTheListedOnes() {
        val parent = FrameLayout(context)
        val current = ConstraintLayout(context)
        val kept = View(context)
        val other = View(context)
        // The order is other, current, kept, so the assertion below shows that the survivors keep
        // their relative order.
        listOf(other, current, kept).forEach(parent::addView)

        parent.removeViewsExcept(current, arrayListOf(kept))
        assertEquals(listOf(current, kept), (0 until parent.childCount).map(parent::getChildAt))

        // With no arguments, every child goes, including the ConstraintLayout kept the first time.
        parent.removeViewsExcept()
        assertEquals(0, parent.childCount)
    }

    @Test
    fun memoryInfoCarriesTheSystemTotalAndAvailableBytes() {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(manager).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            // 3 shl 30 is 3 GiB and 1 shl 30 is 1 GiB, which are values no default would match.
            totalMem = 3L shl 30
            availMem = 1L shl 30
        })

        val info = ViewUtils.getMemoryInfo(context)
        assertEquals(3L shl 30, info.totalMemory)
        assertEquals(1L shl 30, info.availMem)
    }
}
