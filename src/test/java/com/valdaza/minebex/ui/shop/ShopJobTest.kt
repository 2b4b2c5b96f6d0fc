package com.valdaza.minebex.ui.shop

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.ExtraPickImageTransfer
import app.util3.InternetCheckTask
import app.util3.StoragePaths
import com.google.android.material.tabs.TabLayout
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.ui.main.MainActivity
import contentserver.ContentServer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The shop as a user reaches it from the main screen's see-all, with the content server running:
 * each tab's rows, a pack's download and Apply, the detail screens and a font's download.
 */
@RunWith(RobolectricTestRunner::class)
class ShopJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ContentServer

    @Before fun startServer() {
        server = ContentServer.start()
        APIClient.baseUrl = server.url
        InternetCheckTask.address = server.url
    }

    @After fun stop() {
        APIClient.baseUrl = null
        server.stop()
        org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null
    }

    private fun <T> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun <T : View> views(view: View, type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(view) && view.isShown }?.cast(view)) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } } ?: emptyList())

    private fun texts(view: View) = views(view, TextView::class.java).map { it.text.toString() }

    /** Starts the activity that the app starts, as the system would. */
    private fun follow(): Activity {
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** What the picker that the app opens is asked to use. */
    private fun pickerInfo() = waitFor { shadowOf(app).nextStartedActivity }.getParcelableExtra<ExtraPickImageTransfer>("EXTRAS_INFO")!!

    /** The main screen after a first run, the shop from its see-all, then the given tab. */
    private fun shop(tab: Int): Activity {
        SharedPrefs.getInstance().putValue(false, "KEY_FIRST_LANGUAGE")
        // The user has let the app read the photos.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.findViewById<View>(R.id.tv_see_all_material)?.takeIf { it.isShown } }.performClick()
        return follow().also { it.findViewById<TabLayout>(R.id.tab_list)!!.getTabAt(tab)!!.select() }
    }

    /** The first drawn row of the tab's list. */
    private fun firstRow(shop: Activity) = waitFor {
        views(shop.window.decorView, RecyclerView::class.java).firstOrNull { it.id == R.id.rv_recycler }?.getChildAt(0)
    }

    @Test
    fun eachTabDrawsItsRows() {
        val shop = shop(0)
        assertTrue(shop.findViewById<View>(R.id.shop_pager)!!.height > 0)
        // Sticker packs, collage materials, fonts (their rows' labels) and background packs.
        for ((tab, row) in listOf("Stickers 3", "Featured", "Download", "Backgrounds 2").withIndex()) {
            shop.findViewById<TabLayout>(R.id.tab_list)!!.getTabAt(tab)!!.select()
            waitFor { texts(shop.window.decorView).takeIf { row in it } }
        }
    }

    @Test
    fun aStickerPackDownloadsIntoItsFolderAndApplyOpensThePickerWithIt() {
        val shop = shop(0)
        firstRow(shop).findViewById<View>(R.id.button_row)!!.performClick()
        waitFor { texts(firstRow(shop)).takeIf { "Apply" in it } }
        assertEquals(6, File(StoragePaths.getStickerPath("sticker_category_1")).list()!!.size)

        firstRow(shop).findViewById<View>(R.id.button_row)!!.performClick()
        assertEquals("sticker_category_1", pickerInfo().stickerId)
    }

    /** Opens the tab's first pack, downloads it on its detail screen, then applies it. */
    private fun detailDownloadsAndApplies(tab: Int, folder: String, pieces: Int, downloaded: String): ExtraPickImageTransfer {
        firstRow(shop(tab)).performClick()
        val detail = follow()
        // The pack's pieces, listed from the server.
        waitFor { detail.findViewById<RecyclerView>(R.id.list)!!.takeIf { it.childCount == pieces } }
        detail.findViewById<View>(R.id.options)!!.performClick()
        waitFor { texts(detail.window.decorView).takeIf { downloaded in it } }
        assertEquals(pieces, File(folder).list()!!.size)
        detail.findViewById<View>(R.id.options)!!.performClick()
        return pickerInfo()
    }

    @Test
    fun theStickerDetailScreenDownloadsItsPackAndAppliesIt() {
        val info = detailDownloadsAndApplies(0, StoragePaths.getStickerPath("sticker_category_1"), 6, "Downloaded")
        assertEquals("sticker_category_1", info.stickerId)
    }

    @Test
    fun theBackgroundDetailScreenDownloadsItsPackAndAppliesIt() {
        val info = detailDownloadsAndApplies(3, StoragePaths.getBackgroundPath("background_category_1"), 5, "Installed")
        assertEquals("background_category_1", info.backgroundId)
    }

    @Test
    fun aFontDownloadsFromTheTextTabAndApplyOpensThePickerWithIt() {
        val shop = shop(2)
        val label = firstRow(shop).findViewById<TextView>(R.id.tv_download)!!
        label.performClick()
        waitFor { label.takeIf { it.text == "Apply" } }
        assertTrue(File(StoragePaths.getFontPath("DejaVu Sans")).length() > 0)

        label.performClick()
        assertEquals("DejaVu Sans", pickerInfo().textFontName)
    }
}
