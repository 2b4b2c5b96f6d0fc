/*
 * Drives the rating flow from a SettingActivity: a click on its feedback row shows a RatingDialog,
 * and a star and Submit then start another activity, read back from the activity's shadow. The
 * second test runs RateHelper's check against a stored save count and records which counts bring
 * the dialog.
 */
package app.rating

import android.content.Intent
import android.os.Looper
import app.util3.RateHelper
import com.valdaza.minebex.SharedPrefs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.core.rate.feedback.FeedbackActivity
import com.valdaza.minebex.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RateManagerTest {
    @After
    fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    private fun rate(stars: Int): Intent? {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Settings' feedback row shows the rating dialog.
        activity.binding.lnFeedBack.performClick()
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        // Submit can't be pressed before a star is chosen.
        assertFalse(dialog.binding.tvSubmit.isEnabled)
        listOf(dialog.binding.star1, dialog.binding.star2, dialog.binding.star3, dialog.binding.star4,
            dialog.binding.star5)[stars - 1].performClick()
        dialog.binding.tvSubmit.performClick()
        // Returns the next started activity's intent, or null when none was started.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun fiveStarsOpenTheStorePageAndFewerTheFeedbackScreen() {
        assertEquals(Intent.ACTION_VIEW, rate(5)?.action)
        assertEquals(FeedbackActivity::class.java.name, rate(3)?.component?.className)
    }

    @Test
    fun thePromptWaitsForTheSaveCountThatRateHelperNames() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val shown = ArrayList<Int>()
        for (saves in 1..2) {
            // As an editor does after each save: count it, then ask RateHelper.
            SharedPrefs.getInstance().put(saves, "KEY_COUNT_SAVE_FILE")
            // The check runs in a coroutine on the main scope; idling the main looper below runs
            // it to the end before the next count is stored.
            MainScope().launch {
                RateHelper.checkShowRate({ RateManager.instance.showRateDialog(activity, { shown += saves }, {}, {}, false) }, {})
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One save does not bring the prompt and two do, matching RateHelperTest.
        assertEquals(listOf(2), shown)
        assertTrue(ShadowDialog.getLatestDialog() is RatingDialog)
    }
}
