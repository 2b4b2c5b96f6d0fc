package editors

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import app.sticker.text.TextStickerView
import app.model.TextLabelModel
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.valdaza.minebex.module.FrameStickerView
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.ui.share.ShareView
import com.valdaza.minebex.ui.splash.SplashActivity
import com.xiaopo.flying.sticker.StickerView
import contentserver.ContentServer
import org.robolectric.annotation.Config
import kotlin.math.abs
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import app.collage.gallery.PhotoGridAdapter
import app.collage.picker.MediaAdapter
import minebex.photopicker.PhotoPickerAdapter
import collage.view.CollageFrameView
import app.util3.StoragePaths
import androidx.fragment.app.FragmentActivity
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.collageimage.CollageImageActivity
import com.valdaza.minebex.ui.cutoutimage.cropimage.CropActivity
import com.valdaza.minebex.ui.freestyle.FreeStyleActivity
import com.valdaza.minebex.ui.frameimage.FrameImageActivity
import com.valdaza.minebex.ui.mirror.MirrorActivity
import com.core.rate.feedback.FeedbackActivity
import app.rating.RatingDialog
import app.binding.RefreshableListBinding
import app.frame.task.FrameItemFragment
import app.frame4.FrameItem
import app.framedrag.ImageFrameView
import app.util3.InternetCheckTask
import org.robolectric.shadows.ShadowDialog
import com.valdaza.minebex.ui.main.MainActivity
import gallery.GalleryRepositoryTest
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration

/**
 * The editors' jobs from the main screen after a first run: the main screen's entry, the photo
 * picker with the photos in the media store, then the editor screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Wide enough for every item of the editors' menus.
@Config(qualifiers = "w720dp-h1280dp")
class EditorJobsTest {
    @After fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    private val app get() = RuntimeEnvironment.getApplication()
    private var reached = ""

    private fun addPhotos() {
        Robolectric.setupContentProvider(GalleryRepositoryTest.MediaProvider::class.java, MediaStore.AUTHORITY)
        for (i in 1..3) {
            val file = File(app.cacheDir, "photo$i.png")
            // A red, green or blue photo with a yellow top-left quarter and black side strips (a
            // centred square crop drops the strips); the red one is a yellow square on plain red.
            val photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(colours[i - 1]) }
            Canvas(photo).apply {
                if (i == 1) drawRect(20f, 15f, 60f, 45f, Paint().apply { color = Color.YELLOW })
                else {
                    drawRect(0f, 0f, 60f, 45f, Paint().apply { color = Color.YELLOW })
                    drawRect(0f, 0f, 10f, 90f, Paint())
                    drawRect(110f, 0f, 120f, 90f, Paint())
                }
            }
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
            app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.DATA, file.path)
                put(MediaStore.Images.Media.BUCKET_ID, 7)
                put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera")
                put(MediaStore.Images.Media.DATE_ADDED, 100L * i)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            })
        }
    }

    private val colours = listOf(Color.RED, Color.GREEN, Color.BLUE)
    private val server = ContentServer.start().also { APIClient.baseUrl = it.url; InternetCheckTask.address = it.url }
    @After fun stopServer() { APIClient.baseUrl = null; server.stop() }

    /** The main screen as a user sees it on a later run: the splash (which seeds the bundled packs), then the main screen. */
    private fun main(): FragmentActivity {
        // Robolectric's native graphics look up their NIO buffer classes on first use; that is done
        // here on the main thread (looked up first in a worker, it once aborted the test process).
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        SharedPrefs.getInstance().putValue(false, "KEY_FIRST_LANGUAGE")
        // The user has let the app read the photos.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE")
        addPhotos()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        reached = "SplashActivity"
        val main = follow() as FragmentActivity
        // The splash finished itself; the system stops it once the main screen is up.
        splash.pause().stop().destroy()
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "MainFragment" && it.isResumed } }
        reached += " -> MainFragment"
        return main
    }

    /** Waits for the activity that the app starts, and starts it as the system would. */
    private fun follow(): Activity {
        val intent: Intent = waitFor { shadowOf(app).nextStartedActivity }
        check(intent.component != null) { "after $reached: $intent" }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { reached += " -> " + type.simpleName }
    }

    private fun <T> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the job went no further than $reached")
    }

    private val photos get() = (1..3).map { File(app.cacheDir, "photo$it.png").path }.toSet()

    /** Opens the picker from the main screen's entry; its grid shows once each thumbnail has loaded. */
    private fun picker(entry: Int): Pair<Activity, RecyclerView> {
        main().findViewById<View>(entry)!!.performClick()
        val picker = follow()
        val grid = picker.findViewById<RecyclerView>(R.id.rcv_image_from_gallery)!!
        // The camera tile, then the three photos.
        waitFor { grid.takeIf { it.childCount == 4 && (it.adapter as PhotoGridAdapter).loadedThumbs.size == 3 } }
        return picker to grid
    }

    private fun RecyclerView.tap(n: Int) { for (i in 1..n) getChildAt(i).performClick() }

    /** The collage editor on the three photos, picked from the main screen. */
    private fun collageOfThree(): Activity {
        val (picker, grid) = picker(R.id.ln_grid)
        grid.tap(3)
        idle(500)
        picker.findViewById<View>(R.id.iv_next_process)!!.performClick()
        return follow()
    }

    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun all(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i))) }

    /** Taps the shown control that carries the text, as a finger on its label would. */
    private fun tap(root: View, text: String) {
        var v: View = all(root).first { it is TextView && it.text.toString() == text && it.isShown }
        while (!v.hasOnClickListeners() && !v.isClickable) v = v.parent as View
        v.performClick()
        idle()
    }

    /** The first shown list in the view. */
    private fun list(root: View) = all(root).filterIsInstance<RecyclerView>().first { it.isShown }

    private fun click(a: Activity, id: Int) { a.findViewById<View>(id)!!.performClick(); idle() }

    /** A finger dragged over the view from one point to another (in the view's pixels). */
    private fun drag(a: Activity, v: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, f: Float, dt: Long) = a.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(t, t + dt, action, at[0] + x0 + (x1 - x0) * f, at[1] + y0 + (y1 - y0) * f, 0))
        send(MotionEvent.ACTION_DOWN, 0f, 0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, i / 10f, 20L * i)
        send(MotionEvent.ACTION_UP, 1f, 220)
        idle()
    }

    private fun shot(v: View, under: Int = Color.TRANSPARENT) = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { it.eraseColor(under); v.draw(Canvas(it)) }

    private fun near(a: Int, b: Int) = abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b)) < 90

    private fun shows(b: Bitmap, c: Int) = (0 until b.height step 8).any { y -> (0 until b.width step 8).any { x -> near(b.getPixel(x, y), c) } }

    /** The pixels (every other one) in which a change shows on the editor's picture. */
    private fun changed(before: Bitmap, after: Bitmap) = (0 until after.height step 2).flatMap { y ->
        (0 until after.width step 2).filter { x -> before.width != after.width || before.height != after.height || !near(before.getPixel(x, y), after.getPixel(x, y)) }.map { x -> x to y }
    }

    @Test
    fun collageFromTheMainScreenIsLaidOutDecoratedSavedAndShared() {
        val (picker, grid) = picker(R.id.ln_grid)
        // Next with nothing picked asks for the photos that are missing.
        picker.findViewById<View>(R.id.iv_next_process)!!.performClick()
        waitFor { ShadowToast.showedToast("Pick 1 more photos").takeIf { it } }
        grid.tap(3)
        // A moment passes, so the next tap on Next is not taken for a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        check(picker.findViewById<RecyclerView>(R.id.rcv_image_selected)!!.adapter!!.itemCount == 3)
        val count = picker.findViewById<TextView>(R.id.tv_count_images_selected)!!.text.toString()
        check(count.startsWith("3 ")) { count }
        picker.findViewById<View>(R.id.iv_next_process)!!.performClick()
        val editor = follow()
        check(editor is CollageImageActivity) { reached }
        check(editor.intent.getStringArrayListExtra(StoragePaths.extraImagesPathKey)!!.toSet() == photos)

        // The three photos show in the three cells of the first layout.
        val picture = editor.findViewById<View>(R.id.frame_capture)!!
        val panel = editor.findViewById<View>(R.id.view_controller)!!
        waitFor { (editor.findViewById<ViewGroup>(R.id.frame_images)!!.getChildAt(0) as? ViewGroup)?.takeIf { it.childCount == 3 } }
        waitFor { shot(picture).takeIf { s -> colours.all { shows(s, it) } } }
        // The first collage shows its tutorial over the screen; Back closes it.
        editor.onBackPressed()
        // Each change is drawn on the picture; what it changed is looked for in the saved one.
        val changes = LinkedHashMap<String, Pair<Bitmap, List<Pair<Int, Int>>>>()
        fun change(name: String, act: () -> Unit) {
            val before = shot(picture)
            act()
            val after = shot(picture)
            changes[name] = after to changed(before, after).also { check(it.isNotEmpty()) { "$name changed nothing" } }
        }
        // The layout panel is open: a ratio, another layout (three columns), a wider border.
        tap(panel, "Ratio")
        change("ratio") { tap(panel, "Instagram 4:5") }
        tap(panel, "Grid")
        change("layout") { list(panel).getChildAt(1).findViewById<View>(R.id.viewClick)!!.performClick(); idle() }
        tap(panel, "Border")
        change("border") { all(panel).filterIsInstance<SeekBar>().first { it.isShown }.progress = 80; idle() }
        // The padding slider then leaves that margin: the band above the photos keeps about its width.
        fun band(s: Bitmap) = (0 until s.height).first { y -> !near(s.getPixel(s.width / 2, y), s.getPixel(s.width / 2, 0)) }
        val margin = band(shot(picture))
        all(panel).filterIsInstance<SeekBar>().filter { it.isShown }.elementAt(1).progress = 10
        idle()
        check(abs(band(shot(picture)) - margin) <= margin / 4) { "the margin went from $margin to ${band(shot(picture))}" }
        // Done brings the menu back (with its Background item).
        panel.findViewById<View>(R.id.iv_done)!!.performClick()
        idle()
        tap(panel, "Background")
        val backgrounds = editor.findViewById<View>(R.id.background_picker)!!
        change("background") { list(backgrounds.findViewById(R.id.rcv_color)!!).getChildAt(3).performClick(); idle() }
        backgrounds.findViewById<View>(R.id.iv_done)!!.performClick()
        idle()
        // A text left empty is removed when its editor closes; "HELLO" stays.
        val stickers = editor.findViewById<StickerView>(R.id.sticker_view_parent)!!
        tap(panel, "Text")
        check(stickers.stickers.single() is TextStickerView)
        click(editor, R.id.ivDown)
        click(editor, R.id.ivDone)
        check(stickers.stickers.isEmpty())
        change("text") {
            tap(panel, "Text")
            all(panel).filterIsInstance<EditText>().first().setText("HELLO")
            click(editor, R.id.ivDown)
            click(editor, R.id.ivDone)
        }
        check((stickers.stickers.single() as TextStickerView).data.text == "HELLO")
        // A frame of the Frame panel's first page, drawn over the picture.
        tap(panel, "Frame")
        change("frame") {
            waitFor { all(panel).filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.layoutManager is GridLayoutManager && it.childCount > 1 } }.getChildAt(1).performClick()
            waitFor { editor.findViewById<FrameStickerView>(R.id.frame_sticker_view)!!.frame }
            idle()
        }
        editor.onBackPressed()
        idle()
        // A bundled label (the templates' first page), then a server template (the next page, swiped
        // to; a tap downloads its label and font), each with its typed text and moved aside.
        val labels = listOf(0.75f to 0.2f, 0.75f to 0.5f).mapIndexed { page, (fx, fy) ->
            var colour = 0
            change("label $page") {
                tap(panel, "Text")
                all(panel).filterIsInstance<EditText>().first().setText("HI")
                click(editor, R.id.lnTemplate)
                // The bundled category is named.
                check(all(panel).any { it is TextView && it.isShown && it.text == "Label" })
                val pager = all(panel).filterIsInstance<ViewPager2>().first { it.isShown }
                if (page == 1) drag(editor, pager, pager.width * 0.9f, pager.height / 2f, pager.width * 0.1f, pager.height / 2f)
                waitFor { all(pager).firstOrNull { it.id == R.id.iv_thumb && it.getGlobalVisibleRect(Rect()) } }.let { it.parent as View }.performClick()
                val label = stickers.stickers.last() as TextStickerView
                val image = waitFor { (label.data.template as? TextLabelModel)?.imagePath }
                colour = (if (File(image).exists()) BitmapFactory.decodeFile(image) else BitmapFactory.decodeStream(app.assets.open(image))).getPixel(2, 2)
                click(editor, R.id.ivDown)
                val at = label.getCenter()
                drag(editor, stickers, at.x, at.y, picture.width * fx, picture.height * fy)
                click(editor, R.id.ivDone)
            }
            Triple(fx, fy, colour)
        }
        // A sticker of the first bundled pack, dragged to the upper left.
        tap(panel, "Sticker")
        change("sticker") {
            waitFor { all(panel).firstOrNull { it.id == R.id.img_picture && it.isShown } }.let { it.parent as View }.performClick()
            idle()
            click(editor, R.id.backImageView)
            drag(editor, stickers, picture.width / 2f, picture.height / 2f, picture.width / 4f, picture.height / 4f)
        }
        tap(panel, "Brush")
        change("brush") { drag(editor, stickers, picture.width * 0.1f, picture.height * 0.8f, picture.width * 0.9f, picture.height * 0.8f) }
        click(editor, R.id.extra_icon)

        // Save: the picture goes to the album folder at the ratio's size, with every change.
        click(editor, R.id.tv_next_process)
        val preview = shot(picture)
        val share = editor.findViewById<ShareView>(R.id.share_view)!!
        val path = waitFor { share.savedImagePath }
        check(File(path).parent == StoragePaths.photoGridDir) { path }
        val saved = BitmapFactory.decodeFile(path)
        check(saved.width * 5 == saved.height * 4) { "${saved.width}x${saved.height}" }
        check(colours.all { shows(saved, it) })
        val k = saved.width.toFloat() / preview.width
        for ((name, change) in changes) {
            // What the later changes left of this one.
            val shown = change.second.filter { (x, y) -> change.first.getPixel(x, y) == preview.getPixel(x, y) }
            val kept = shown.count { (x, y) -> near(saved.getPixel((x * k).toInt(), (y * k).toInt()), preview.getPixel(x, y)) }
            check(kept > shown.size / 2) { "$name: $kept of ${shown.size} in the saved picture" }
        }
        // Each label is in the saved picture with the white text on it.
        for ((fx, fy, colour) in labels) {
            val around = (-8..8).flatMap { dx -> (-8..8).map { dy -> saved.getPixel(((fx * preview.width + dx * 2) * k).toInt(), ((fy * preview.height + dy * 2) * k).toInt()) } }
            check(around.any { near(it, colour) } && around.any { near(it, Color.WHITE) }) { "label at $fx,$fy" }
        }
        // The share view shows it; Share starts the chooser with a content URI that opens the file.
        // (StoragePaths keeps the external storage folder of the process's first test; a device's stays put.)
        ShadowEnvironment.setExternalStorageDirectory(File(StoragePaths.photoGridDir).parentFile!!.parentFile!!.toPath())
        waitFor { share.binding.parentPreview.drawable.takeIf { share.isShown } }
        tap(share, "Share")
        val chooser = waitFor { shadowOf(app).nextStartedActivity }
        check(chooser.action == Intent.ACTION_CHOOSER)
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        check(uri.scheme == "content")
        check(app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.contentEquals(File(path).readBytes()))
        // Back returns to the editor; saving again gives the same picture.
        editor.onBackPressed()
        click(editor, R.id.tv_next_process)
        val again = BitmapFactory.decodeFile(waitFor { share.savedImagePath?.takeIf { it != path } })
        val differ = (0 until saved.height step 8).sumOf { y -> (0 until saved.width step 8).count { x -> !near(again.getPixel(x, y), saved.getPixel(x, y)) } }
        check(differ == 0) { "$differ points differ" }
        // Home returns to the main screen.
        click(editor, R.id.image_view)
        check(follow() is MainActivity) { reached }
    }

    @Test
    fun collagePanelsShowTheirChoicesAndAPhotoPickedInBlurIsTheSavedBackground() {
        val editor = collageOfThree()
        val panel = editor.findViewById<ViewGroup>(R.id.view_controller)!!
        val cells = waitFor { (editor.findViewById<ViewGroup>(R.id.frame_images)!!.getChildAt(0) as? ViewGroup)?.takeIf { it.childCount == 3 } }
        panel.findViewById<View>(R.id.iv_done)!!.performClick()
        idle()
        fun shown(v: View) = v.isShown && v.width > 0 && v.height > 0
        fun showsAll(strip: RecyclerView) = shown(strip) && strip.childCount > 1 && strip.childCount == strip.adapter!!.itemCount && strip.children.all(::shown)
        // Filter: its Filter, Glitter and Adjust tabs, the filter strip and done show.
        tap(panel, "Filter")
        check(listOf("Filter", "Glitter", "Adjust").all { t -> all(panel).any { it is TextView && it.text == t && shown(it) } } && shown(panel.findViewById(R.id.extra_icon)!!))
        val filters = list(panel)
        check(shown(filters) && filters.childCount > 3 && shown(filters.getChildAt(3)))
        // A tap hands the filter to each cell's GPU state, from which GPUImage renders through
        // OpenGL ES 2.0; Robolectric has none (GPUImage's constructor refuses), so pixels stay as they were.
        val filter = all(filters.getChildAt(2)).filterIsInstance<TextView>().first().text.toString()
        filters.getChildAt(2).performClick()
        waitFor { (0 until 3).all { (cells.getChildAt(it) as CollageFrameView).getGPUManager().filterSample?.name == filter }.takeIf { it } }
        // Adjust: a slider above the adjustments; done closes the panel and brings the menu back.
        tap(panel, "Adjust")
        val slider = all(panel).first { it is SeekBar && shown(it) }
        val adjustments = list(panel)
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        check(shown(adjustments.getChildAt(3)) && top(slider) + slider.height <= top(adjustments))
        click(editor, R.id.extra_icon)
        check(all(panel).none { it.id == R.id.ln_adjust } && all(panel).any { it is TextView && it.text == "Background" && shown(it) })
        // Text's Template tab shows its categories.
        tap(panel, "Text")
        click(editor, R.id.ivDown)
        tap(panel, "Template")
        waitFor { list(panel).takeIf(::showsAll) }
        click(editor, R.id.ivDone)
        // Background's first category, Blur, shows the add tile and the three photos; a tap on one
        // makes it the background, blurred as far as the slider says (0 at first): its colour fills the border.
        tap(panel, "Background")
        val backgrounds = editor.findViewById<View>(R.id.background_picker)!!
        list(backgrounds).getChildAt(0).performClick()
        idle()
        val row = backgrounds.findViewById<RecyclerView>(R.id.rcv_blur_photos)!!
        val paths = (row.adapter as MediaAdapter).items.map { it!!.originImageUrl }
        check(paths.drop(1).toSet() == photos)
        waitFor { row.takeIf { showsAll(it) && (1..3).all { i -> shows(shot(it.getChildAt(i)), colourOf(paths[i])) } } }
        row.getChildAt(2).performClick()
        idle()
        val picture = editor.findViewById<View>(R.id.frame_capture)!!
        val colour = colourOf(paths[2])
        check(near(shot(picture).let { it.getPixel(it.width - 3, 2) }, colour))
        backgrounds.findViewById<View>(R.id.iv_done)!!.performClick()
        idle()
        // Frame shows its categories.
        tap(panel, "Frame")
        waitFor { list(panel).takeIf(::showsAll) }
        // Saved with the photo in the border.
        check(near(save(editor).at(1 - 3f / picture.width, 2f / picture.height), colour))
    }

    @Test
    fun editFromTheMainScreenSavesThePhotoCroppedFlippedAndTurned() {
        picker(R.id.ln_edit).second.tap(1)
        val editor = follow()
        check(editor is CollageImageActivity && editor.intent.getBooleanExtra("EXTRA_EDIT_IMAGE", false)) { reached }
        val photo = editor.intent.getStringArrayListExtra(StoragePaths.extraImagesPathKey)!!.single()
        val colour = colours[File(photo).name.filter { it.isDigit() }.toInt() - 1]
        val panel = editor.findViewById<View>(R.id.view_controller)!!
        val picture = editor.findViewById<View>(R.id.frame_capture)!!
        // The picture takes the photo's 4:3 shape.
        waitFor { picture.takeIf { it.width * 3 == it.height * 4 } }
        // The edit opens a text's input at start; Back closes it, and the empty text goes.
        waitFor { all(panel).firstOrNull { it is EditText && it.isShown } }
        editor.onBackPressed()
        idle()
        // A square from the middle, then mirrored and turned right.
        tap(panel, "Crop")
        tap(editor.findViewById(R.id.cropStyleList)!!, "1:1")
        click(editor, R.id.ivApply)
        waitFor { picture.takeIf { it.width == it.height } }
        tap(panel, "Flip & rotate")
        click(editor, R.id.btnFlipHorizontal)
        click(editor, R.id.btnRotateRight)
        click(editor, R.id.btnApplyFlipRotate)
        click(editor, R.id.tv_next_process)
        val saved = BitmapFactory.decodeFile(waitFor { editor.findViewById<ShareView>(R.id.share_view)!!.savedImagePath })
        check(saved.width == saved.height) { "${saved.width}x${saved.height}" }
        fun at(fx: Float, fy: Float) = saved.getPixel((saved.width * fx).toInt(), (saved.height * fy).toInt())
        // The photo's yellow top-left quarter ends bottom right; its black side strips are cut away.
        check(near(at(0.75f, 0.75f), Color.YELLOW))
        for ((fx, fy) in listOf(0.25f to 0.25f, 0.75f to 0.25f, 0.25f to 0.75f)) check(near(at(fx, fy), colour)) { "$fx,$fy" }
        check((1..9).none { f -> listOf(0.02f, 0.98f).any { near(at(it, f / 10f), Color.BLACK) || near(at(f / 10f, it), Color.BLACK) } })
    }

    @Test
    fun brushInTheCollageEditorDrawsTheChosenColourErasesUndoesAndClosesOnApplyCancelAndBack() {
        val editor = collageOfThree()
        val picture = editor.findViewById<View>(R.id.frame_capture)!!
        val panel = editor.findViewById<ViewGroup>(R.id.view_controller)!!
        waitFor { shot(picture).takeIf { s -> colours.all { shows(s, it) } } }
        // The tutorial, then the layout panel, close.
        editor.onBackPressed()
        click(editor, R.id.iv_done)
        fun icon(id: Int) { panel.findViewById<View>(id)!!.performClick(); idle() }
        fun palette() = all(panel).filterIsInstance<RecyclerView>().first { it.isShown && it.adapter is PhotoPickerAdapter }
        fun stroke(fy: Float) = drag(editor, picture, picture.width * 0.1f, picture.height * fy, picture.width * 0.9f, picture.height * fy)
        val blue = Color.parseColor("#2196F3")
        fun blueShows() = shows(shot(picture), blue)
        fun closed() = panel.findViewById<View>(R.id.extra_icon) == null && all(panel).any { it is TextView && it.text == "Brush" && it.isShown } &&
            editor.findViewById<View>(R.id.tv_next_process)!!.isShown
        // The normal pen in the palette's blue draws blue; the eraser clears it; undo brings it back,
        // redo clears it again, undo brings it back once more.
        tap(panel, "Brush")
        icon(R.id.fourth_icon)
        val at = (palette().adapter as PhotoPickerAdapter).items.indexOfFirst { it?.primaryColor == blue }
        palette().scrollToPosition(at)
        idle()
        palette().findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        idle()
        stroke(0.8f)
        check(blueShows())
        icon(R.id.second_icon)
        stroke(0.8f)
        check(!blueShows())
        for ((id, shown) in listOf(R.id.other_icon to true, R.id.seventh_icon to false, R.id.other_icon to true)) {
            icon(id)
            waitFor { (blueShows() == shown).takeIf { it } }
        }
        // Apply keeps the stroke and brings the menu and Save back.
        icon(R.id.extra_icon)
        check(closed() && blueShows())
        // The pen's picker tile: a touch on the picture picks the colour under the finger, which the
        // next stroke draws; cancel drops that stroke and closes the panel.
        tap(panel, "Brush")
        icon(R.id.fourth_icon)
        palette().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val colourPicker = editor.findViewById<View>(R.id.view_color_picker)!!
        check(colourPicker.isShown)
        val screen = colourPicker.parent as View
        val seen = shot(screen)
        // A point of a photo's colour a few pixels above where that colour ends.
        val (x, y) = (seen.height / 4 until seen.height * 3 / 4).asSequence().flatMap { y -> (seen.width / 4 until seen.width * 3 / 4 step 8).asSequence().map { it to y } }
            .first { (x, y) -> (colours + Color.YELLOW).any { near(seen.getPixel(x, y), it) } && !near(seen.getPixel(x, y + 12), seen.getPixel(x, y)) }
        val loc = IntArray(2).also { screen.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            editor.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, loc[0] + x.toFloat(), loc[1] + y.toFloat(), 0))
        idle()
        val before = shot(picture)
        stroke(0.3f)
        val after = shot(picture)
        val drawn = changed(before, after)
        check(drawn.count { (px, py) -> near(after.getPixel(px, py), seen.getPixel(x, y)) } > drawn.size / 2) { "picked ${Integer.toHexString(seen.getPixel(x, y))}" }
        icon(R.id.sixth_icon)
        check(closed() && changed(before, shot(picture)).isEmpty())
        // Back closes the panel too.
        tap(panel, "Brush")
        editor.onBackPressed()
        idle()
        check(closed())
        check(shows(save(editor), blue))
    }

    /** Saves and returns the picture written to the album folder. */
    private fun save(editor: Activity): Bitmap {
        click(editor, R.id.tv_next_process)
        val path = waitFor { editor.findViewById<ShareView>(R.id.share_view)!!.savedImagePath }
        check(File(path).parent == StoragePaths.photoGridDir) { path }
        return BitmapFactory.decodeFile(path)
    }

    private fun Bitmap.at(fx: Float, fy: Float) = getPixel((width * fx).toInt(), (height * fy).toInt())

    private fun colourOf(photo: String?) = colours[File(photo!!).name.filter { it.isDigit() }.toInt() - 1]

    @Test
    fun frameFromTheMainScreenTakesAPhotoIntoADownloadedFrameAndSavesBoth() {
        main().findViewById<View>(R.id.ln_frame)!!.performClick()
        val catalogue = follow() as FragmentActivity
        val page = waitFor { catalogue.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FrameItemFragment>().firstOrNull { it.adapter.items.isNotEmpty() } }
        val index = page.adapter.items.indexOfFirst { (it as? FrameItem)?.isPro == false }
        val frames = (page.binding as RefreshableListBinding).listView
        // A tap downloads the frame (as a file under the name the app gives it), the next opens it.
        waitFor { frames.findViewHolderForAdapterPosition(index) }.itemView.performClick()
        val folder = app.getExternalFilesDir(StoragePaths.frameDir)!!
        waitFor { folder.list()!!.sorted().takeIf { it.size == 2 && (page.adapter.items[index] as FrameItem).isDownloading != true } }
            .let { check(it == listOf("frame_Love_love_frame_1.png", "frame_thumb_Love_love_frame_1.png")) { it } }
        val file = File(folder, "frame_Love_love_frame_1.png")
        frames.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        val editor = follow()
        check(editor is FrameImageActivity) { reached }
        // The photo panel opens on the empty slot; closed, a tap on the slot opens it again, and a
        // tap on a photo puts that photo in the slot.
        val photoPanel = editor.findViewById<View>(R.id.frame_image_picker)!!
        waitFor { photoPanel.takeIf { it.isShown } }
        // The first time, the pick tutorial shows over it until its Close.
        tap(editor.window.decorView, "Close")
        click(editor, R.id.done_image)
        val slot = all(editor.findViewById(R.id.frame_images)!!).filterIsInstance<ImageFrameView>().single()
        drag(editor, slot, slot.width / 2f, slot.height / 2f, slot.width / 2f, slot.height / 2f)
        check(photoPanel.isShown)
        val grid = editor.findViewById<RecyclerView>(R.id.bottom_picker)!!
        grid.getChildAt(1).performClick()
        idle()
        val first = slot.imagePath
        // Another photo takes its place.
        grid.getChildAt(2).performClick()
        idle()
        check(slot.imagePath in photos && slot.imagePath != first) { "${slot.imagePath} after $first" }
        click(editor, R.id.done_image)
        // Each button of the menu opens its own panel, which Back closes (the brush's own button);
        // a brush stroke across the picture shows.
        val panel = editor.findViewById<ViewGroup>(R.id.view_controller)!!
        val picture = editor.findViewById<View>(R.id.frame_capture)!!
        lateinit var preview: Bitmap
        var stroke = emptyList<Pair<Int, Int>>()
        val opened = listOf("Frame", "Filter", "Sticker", "Text", "Change photo", "Brush").map { label ->
            tap(panel, label)
            val shown = all(panel).drop(1).filter { it.isShown && it.parent == panel }.map { it.javaClass }.toList() +
                listOf(R.id.layout_pick_frame, R.id.frame_image_picker).filter { editor.findViewById<View>(it)!!.isShown }
            if (label == "Brush") {
                val before = shot(picture)
                drag(editor, picture, picture.width * 0.1f, picture.height * 0.5f, picture.width * 0.9f, picture.height * 0.5f)
                preview = shot(picture)
                stroke = changed(before, preview)
                click(editor, R.id.extra_icon)
            } else editor.onBackPressed()
            idle()
            shown
        }
        check(opened.distinct().size == 6 && stroke.isNotEmpty()) { opened.toString() }
        // Saved: the frame around the slot, the photo's yellow quarter and colour in it, the stroke.
        val saved = save(editor)
        val frameColour = BitmapFactory.decodeFile(file.path).getPixel(0, 0)
        check(near(saved.at(0.05f, 0.05f), frameColour) && near(saved.at(0.95f, 0.95f), frameColour))
        check(near(saved.at(0.3f, 0.3f), Color.YELLOW) && near(saved.at(0.7f, 0.7f), colourOf(slot.imagePath)))
        val k = saved.width.toFloat() / preview.width
        check(stroke.count { (x, y) -> near(saved.getPixel((x * k).toInt(), (y * k).toInt()), preview.getPixel(x, y)) } > stroke.size / 2)
    }

    @Test
    fun freeStyleFromTheMainScreenShowsThePhotosMovesOneAndSavesThemWithABackgroundAndAText() {
        val (picker, grid) = picker(R.id.ln_free_style)
        grid.tap(3)
        picker.findViewById<View>(R.id.iv_next_process)!!.performClick()
        val editor = follow()
        check(editor is FreeStyleActivity && editor.intent.getStringArrayListExtra("extra_images_path")!!.toSet() == photos) { reached }
        val stickers = editor.findViewById<StickerView>(R.id.sticker_view_parent)!!
        val picture = editor.findViewById<View>(R.id.frame_capture)!!
        waitFor { stickers.photoStickers.takeIf { it.size == 3 } }
        check(colours.all { shows(shot(picture), it) })
        // A drag moves the photo on top.
        val photo = stickers.photoStickers.last()
        val from = photo.getCenter()
        drag(editor, stickers, from.x, from.y, from.x + 60, from.y - 40)
        check(abs(photo.getCenter().x - from.x - 60) < 1 && abs(photo.getCenter().y - from.y + 40) < 1)
        // A text, then a background colour, which Done keeps.
        val panel = editor.findViewById<View>(R.id.view_controller)!!
        val before = shot(picture)
        tap(panel, "Text")
        all(panel).filterIsInstance<EditText>().first().setText("HELLO")
        click(editor, R.id.ivDown)
        click(editor, R.id.ivDone)
        val text = changed(before, shot(picture))
        tap(panel, "Background")
        val backgrounds = editor.findViewById<View>(R.id.background_picker)!!
        list(backgrounds.findViewById(R.id.rcv_color)!!).getChildAt(3).performClick()
        idle()
        backgrounds.findViewById<View>(R.id.iv_done)!!.performClick()
        idle()
        val preview = shot(picture)
        check(!near(preview.getPixel(2, 2), before.getPixel(2, 2)))
        // Saved: the photos, the background and the text's pixels.
        val saved = save(editor)
        check(colours.all { shows(saved, it) } && near(saved.getPixel(4, 4), preview.getPixel(2, 2)))
        val k = saved.width.toFloat() / preview.width
        val shown = text.filter { (x, y) -> !near(preview.getPixel(x, y), preview.getPixel(2, 2)) }
        check(shown.isNotEmpty() && shown.count { (x, y) -> near(saved.getPixel((x * k).toInt(), (y * k).toInt()), preview.getPixel(x, y)) } > shown.size / 2)
    }

    @Test
    fun mirrorFromTheMainScreenSavesThePhotoInTheModePickedAndAsksForARatingOnTheSecondSave() {
        picker(R.id.ln_mirror).second.tap(1)
        val editor = follow()
        check(editor is MirrorActivity) { reached }
        val colour = colourOf(editor.intent.getStringArrayListExtra(StoragePaths.extraImagesPathKey)!!.single())
        // The modes are open at start; the second folds the picture top to bottom.
        val panel = editor.findViewById<View>(R.id.view_controller)!!
        waitFor { all(panel).firstOrNull { it is RecyclerView && it.isShown && it.childCount > 1 } }
        list(panel).getChildAt(1).performClick()
        idle()
        val saved = save(editor)
        check(saved.width == saved.height) { "${saved.width}x${saved.height}" }
        // The photo's yellow top-left quarter at the top left and, folded, at the bottom left.
        check(near(saved.at(0.25f, 0.1f), Color.YELLOW) && near(saved.at(0.25f, 0.9f), Color.YELLOW))
        check(near(saved.at(0.75f, 0.1f), colour) && near(saved.at(0.75f, 0.9f), colour))
        // Back from the share view, the first 3D mode, saved again: its border lies over the
        // mirrored photo, and the rating prompt comes; three stars open the feedback screen.
        click(editor, R.id.image_main)
        tap(panel, "Mirror")
        tap(panel, "3D")
        list(panel).getChildAt(0).performClick()
        idle()
        val border = editor.assets.open("mirror/border/1.webp").use { BitmapFactory.decodeStream(it) }.getPixel(0, 10)
        val bordered = save(editor)
        check(near(bordered.at(0.01f, 0.5f), border) && near(bordered.at(0.5f, 0.99f), border) && !near(bordered.at(0.25f, 0.5f), border))
        val rating = waitFor { ShadowDialog.getLatestDialog() as? RatingDialog }
        rating.binding.star3.performClick()
        rating.binding.tvSubmit.performClick()
        check(follow() is FeedbackActivity) { reached }
    }

    @Test
    fun removeBackgroundFromTheMainScreenPutsTheCutOutOverAColour() {
        // The red photo: a yellow square on plain red.
        picker(R.id.ln_remove_background).second.getChildAt(3).performClick()
        val crop = follow()
        check(crop is CropActivity) { reached }
        // The crop styles show side by side.
        val styles = crop.findViewById<RecyclerView>(R.id.cropStyleList)!!
        check(styles.childCount >= 3 && styles.getChildAt(2).right <= styles.width)
        click(crop, R.id.tv_next_process)
        val cutout = follow()
        // Auto removes the red around the yellow square.
        click(cutout, R.id.row_layout2)
        waitFor { shot(cutout.findViewById(R.id.cutout_view)!!, Color.WHITE).takeIf { !shows(it, Color.RED) && shows(it, Color.YELLOW) } }
        click(cutout, R.id.tool_icon5)
        val editor = follow()
        check(editor is CollageImageActivity && editor.intent.getBooleanExtra("EXTRA_REMOVE_BACKGROUND", false)) { reached }
        // The editor opens its background picker for a cut-out; leaving the screen and coming back keeps it and saves nothing.
        val backgrounds = waitFor { editor.findViewById<View>(R.id.background_picker)!!.takeIf { it.isShown } }
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(editor); callActivityOnResume(editor) }
        idle()
        check(backgrounds.isShown && editor.findViewById<ShareView>(R.id.share_view)!!.savedImagePath == null)
        list(backgrounds.findViewById(R.id.rcv_color)!!).getChildAt(3).performClick()
        idle()
        val colour = shot(editor.findViewById(R.id.frame_capture)!!).getPixel(2, 2)
        check(!near(colour, Color.RED) && !near(colour, Color.YELLOW))
        // Saved in the photo's shape: the yellow square, and that colour where the red was.
        val saved = save(editor)
        check(saved.width * 3 == saved.height * 4) { "${saved.width}x${saved.height}" }
        check(near(saved.at(0.33f, 0.33f), Color.YELLOW) && listOf(0.05f, 0.75f).all { near(saved.at(it, 0.75f), colour) && near(saved.at(0.75f, it), colour) })
    }
}
