/*
 * Drives the settings quality dialog and the frame catalogue's dialogs from a freshly built main
 * screen, and follows each started activity by hand. Every job polls with waitFor, which idles the
 * main looper between checks, so work that the app posts or finishes on other threads shows up
 * before the asserts. The catalogue jobs run inside inCatalogue, which starts a local content
 * server, points APIClient at it, opens the catalogue and waits for its categories before handing
 * the activity over. The server is stopped and the URL cleared even when the job fails.
 */
package dialogs

import ads.fragment.ChipDialog
import ads.fragment.ImageDialog
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.binding.RefreshableListBinding
import app.callback.FrameCategoriesFragment
import app.frame.task.FrameItemFragment
import app.frame4.FrameItem
import com.google.android.material.chip.ChipGroup
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.ui.main.MainActivity
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The dialogs and panels whose layouts the code inflates by number, reached from the main screen. */
@RunWith(RobolectricTestRunner::class)
class NumberedLayoutJobsTest {
    /**
     * Koin and the database singleton are reset after each test so that state does not carry over.
     */
    @After fun stopKoin() { org.koin.core.context.stopKoin(); AppDatabase.instance = null }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun main(): FragmentActivity {
        // Stores false under KEY_FIRST_LANGUAGE so the main screen opens as it would after a first
        // run.
        SharedPrefs.getInstance().putValue(false, "KEY_FIRST_LANGUAGE")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main screen is ready once its fragment named MainFragment has resumed.
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "MainFragment" && it.isResumed } }
        return main
    }

    /**
     * Takes the next intent the app started and builds an activity of the class that intent names,
     * passing the intent in.
     */
    private fun follow(): Activity {
        val intent: Intent = waitFor { shadowOf(app).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Polls for up to 20 seconds of wall time: each round advances the main looper by 100 ms and
     * returns the first non-null result, then sleeps 20 ms so background threads can progress;
     * reaching the timeout fails the test.
     */
    private fun <T> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result")
    }

    @Test
    fun saveQualityInTheSettingsStoresTheChoiceAndShowsIt() {
        main().findViewById<View>(R.id.iv_menu)!!.performClick()
        val settings = follow()
        settings.findViewById<View>(R.id.ln_quality)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.ll_1920)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Picking 1920 closes the dialog, and the settings row then shows the matching label.
        assertFalse(dialog.isShowing)
        assertEquals(app.getString(R.string.quality_1_08k), settings.findViewById<TextView>(R.id.tv_quality)!!.text.toString())
        // The exports scale by the stored quality.
        assertEquals(1920, PremiumSettings.getQuality())
    }

    /** The frame catalogue as the main screen's Frame entry opens it, with the content server's categories. */
    private fun inCatalogue(job: (FragmentActivity) -> Unit) {
        val server = ContentServer.start()
        APIClient.baseUrl = server.url
        try {
            shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE")
            main().findViewById<View>(R.id.ln_frame)!!.performClick()
            val catalogue = follow() as FragmentActivity
            val fragment = waitFor { catalogue.supportFragmentManager.fragments.filterIsInstance<FrameCategoriesFragment>().firstOrNull() }
            // The catalogue's All, then the content server's three categories.
            waitFor { fragment.categoryAdapter.items.takeIf { it.size == 4 } }
            job(catalogue)
        } finally {
            APIClient.baseUrl = null
            server.stop()
        }
    }

    @Test
    fun aLockedFrameStaysLockedWhenTheRewardedAdHasNoFill() = inCatalogue { catalogue ->
        val page = waitFor { catalogue.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FrameItemFragment>().firstOrNull { it.adapter.items.isNotEmpty() } }
        // The first pro frame in the page's list; the lookup below needs the server's page to hold
        // one.
        val index = page.adapter.items.indexOfFirst { (it as? FrameItem)?.isPro == true }
        val frame = page.adapter.items[index] as FrameItem
        val list = (page.binding as RefreshableListBinding).listView
        // Scrolling first lets the list bind a holder for that position, which waitFor then picks
        // up.
        list.scrollToPosition(index)
        waitFor { list.findViewHolderForAdapterPosition(index) }.itemView.performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? ImageDialog }
        dialog.findViewById<View>(R.id.fl_watch_ad)!!.performClick()
        waitFor { dialog.takeIf { !it.isShowing } }
        // No ad was shown: the dialog closes and the frame is neither downloaded nor unlocked.
        assertTrue(frame.needsDownload())
    }

    @Test
    fun theAllCategoriesButtonListsTheCategoriesAndPickingOneShowsIt() = inCatalogue { catalogue ->
        catalogue.findViewById<View>(R.id.iv_short_frame)!!.performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? ChipDialog }
        val chips = dialog.findViewById<ChipGroup>(R.id.chip_group)!!
        // The chips follow the catalogue's order, with All first, and each is tagged with its
        // category id.
        assertEquals(listOf("DEFAULT_ALL_CATEGORY", "Love_love", "Birthday", "Travel"), (0 until chips.childCount).map { chips.getChildAt(it).tag })
        // Chip 3 is Travel, so the pager lands on page 3.
        chips.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(3, catalogue.findViewById<ViewPager2>(R.id.pager_frame_categories)!!.currentItem)
    }
}
