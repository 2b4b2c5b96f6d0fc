package com.valdaza.minebex.ui.shop

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.collage.gallery.PhotoGridAdapter
import app.imagepicker.ExtraPickImageTransfer
import app.palette.CategoryPagerAdapter
import app.sticker.text.TextStickerView
import app.sticker.ui.TextStickerEditorView
import app.sticker5.StickerPagerAdapter
import app.util3.InternetCheckTask
import app.util3.StoragePaths
import com.google.android.material.tabs.TabLayout
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.ui.main.MainActivity
import com.valdaza.minebex.ui.share.ShareView
import com.xiaopo.flying.sticker.StickerView
import contentserver.ContentServer
import gallery.GalleryRepositoryTest
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import kotlin.math.abs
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The shop as a user reaches it from the main screen's see-all, with the content server running:
 * each tab's rows, a pack's download and Apply, the detail screens and a font's download, and
 * the editor that Apply opens on the pack or font.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h1280dp")
class ShopJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ContentServer

    @Before fun startServer() {
        // Native graphics look up their NIO buffer classes here on the main thread (as EditorJobsTest does).
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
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

    private lateinit var picker: Intent

    /** What the picker that the app opens is asked to use. */
    private fun pickerInfo() = waitFor { shadowOf(app).nextStartedActivity }.also { picker = it }.getParcelableExtra<ExtraPickImageTransfer>("EXTRAS_INFO")!!

    /** The picker that the app opened, with a grey photo in the media store: the photo, then Next opens the editor. */
    private fun editor(): Activity {
        Robolectric.setupContentProvider(GalleryRepositoryTest.MediaProvider::class.java, MediaStore.AUTHORITY)
        val photo = File(app.cacheDir, "photo.png").apply { outputStream().use { Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DATA, photo.path); put(MediaStore.Images.Media.BUCKET_ID, 7); put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera"); put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        })
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(picker.component!!.className) as Class<Activity>, picker).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.rcv_image_from_gallery)!!
        waitFor { grid.takeIf { it.childCount == 2 && (it.adapter as PhotoGridAdapter).loadedThumbs.size == 1 } }.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        screen.findViewById<View>(R.id.iv_next_process)!!.performClick()
        return follow()
    }

    /** The picture that the editor's save writes. */
    private fun save(editor: Activity): Bitmap {
        editor.findViewById<View>(R.id.tv_next_process)!!.performClick()
        return BitmapFactory.decodeFile(waitFor { editor.findViewById<ShareView>(R.id.share_view)!!.savedImagePath })
    }

    /** The list of the pager's shown page, once it has tiles. */
    private fun tiles(pager: ViewPager2) = waitFor {
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount > 0 }
    }

    /** Whether the picture shows the colour of the file's middle. */
    private fun shows(b: Bitmap, file: File) = BitmapFactory.decodeFile(file.path).let { it.getPixel(it.width / 2, it.height / 2) }.let { c ->
        (0 until b.height step 4).any { y -> (0 until b.width step 4).any { x -> b.getPixel(x, y).let { abs(Color.red(it) - Color.red(c)) + abs(Color.green(it) - Color.green(c)) + abs(Color.blue(it) - Color.blue(c)) < 30 } } }
    }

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
        // The row shows Apply once the folder has files; the unzip may still be writing the rest.
        waitFor { File(StoragePaths.getStickerPath("sticker_category_1")).list()!!.takeIf { it.size == 6 } }

        firstRow(shop).findViewById<View>(R.id.button_row)!!.performClick()
        assertEquals("sticker_category_1", pickerInfo().stickerId)
        // The editor opens its sticker panel on the pack; a tap on a sticker puts it in the saved picture.
        val editor = editor()
        val pager = waitFor { views(editor.window.decorView, ViewPager2::class.java).firstOrNull { it.adapter is StickerPagerAdapter && it.adapter!!.itemCount > 0 } }
        waitFor { pager.takeIf { (it.adapter as StickerPagerAdapter).items[it.currentItem].id == "sticker_category_1" } }
        tiles(pager).getChildAt(0).performClick()
        waitFor { editor.findViewById<StickerView>(R.id.sticker_view_parent)!!.stickers.takeIf { it.isNotEmpty() } }
        val saved = save(editor)
        assertTrue(File(StoragePaths.getStickerPath("sticker_category_1")).listFiles()!!.any { shows(saved, it) })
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
        // The editor opens its background picker on the pack; a tile makes the saved picture's background.
        val editor = editor()
        val pager = waitFor { editor.findViewById<ViewPager2>(R.id.pager_background)!!.takeIf { it.isShown && (it.adapter as CategoryPagerAdapter).categories.getOrNull(it.currentItem)?.folderName == "background_category_1" } }
        tiles(pager).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue("Downloading…" !in texts(pager))
        editor.findViewById<View>(R.id.background_picker)!!.findViewById<View>(R.id.iv_done)!!.performClick()
        val saved = save(editor)
        assertTrue(File(StoragePaths.getBackgroundPath("background_category_1")).listFiles()!!.any { shows(saved, it) })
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
        // The editor opens its text panel on a text in that font.
        val editor = editor()
        waitFor { editor.findViewById<StickerView>(R.id.sticker_view_parent)!!.stickers.singleOrNull { (it as TextStickerView).data.textFont.fontName == "DejaVu Sans" } }
        assertTrue(views(editor.window.decorView, TextStickerEditorView::class.java).isNotEmpty())
    }
}
