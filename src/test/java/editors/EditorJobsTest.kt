package editors

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collage.gallery.PhotoGridAdapter
import app.util3.StoragePaths
import androidx.fragment.app.FragmentActivity
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.collageimage.CollageImageActivity
import com.valdaza.minebex.ui.cutoutimage.cropimage.CropActivity
import com.valdaza.minebex.ui.freestyle.FreeStyleActivity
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The editors' jobs from the main screen after a first run: the main screen's entry, the photo
 * picker with the photos in the media store, then the editor screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorJobsTest {
    @After fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    private val app get() = RuntimeEnvironment.getApplication()
    private var reached = ""

    private fun addPhotos() {
        Robolectric.setupContentProvider(GalleryRepositoryTest.MediaProvider::class.java, MediaStore.AUTHORITY)
        for (i in 1..3) {
            val file = File(app.cacheDir, "photo$i.png")
            file.outputStream().use { Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.DATA, file.path)
                put(MediaStore.Images.Media.BUCKET_ID, 7)
                put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera")
                put(MediaStore.Images.Media.DATE_ADDED, 100L * i)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            })
        }
    }

    /** The main screen as a user sees it after the first run's language screen. */
    private fun main(): FragmentActivity {
        SharedPrefs.getInstance().putValue(false, "KEY_FIRST_LANGUAGE")
        // The user has let the app read the photos.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE")
        addPhotos()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "MainFragment" && it.isResumed } }
        reached = "MainFragment"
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

    @Test
    fun collageFromTheMainScreenHandsThreePickedPhotosToTheEditor() {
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
        // The collage editor is started with the three photos (it opens once it no longer crashes).
        val editor: Intent = waitFor { shadowOf(app).nextStartedActivity }
        check(editor.component!!.className == CollageImageActivity::class.java.name) { editor }
        check(editor.getStringArrayListExtra(StoragePaths.extraImagesPathKey)!!.toSet() == photos)
    }

    @Test
    fun freeStyleFromTheMainScreenHandsThreePickedPhotosToItsScreen() {
        val (picker, grid) = picker(R.id.ln_free_style)
        grid.tap(3)
        picker.findViewById<View>(R.id.iv_next_process)!!.performClick()
        // The free-style screen is started with the three photos (it opens once its background
        // panel inflates).
        val screen: Intent = waitFor { shadowOf(app).nextStartedActivity }
        check(screen.component!!.className == FreeStyleActivity::class.java.name) { screen }
        check(screen.getStringArrayListExtra("extra_images_path")!!.toSet() == photos)
    }

    @Test
    fun removeBackgroundFromTheMainScreenCropsTheTappedPhoto() {
        picker(R.id.ln_remove_background).second.tap(1)
        val crop = follow()
        check(crop is CropActivity) { reached }
        check(crop.intent.getStringArrayListExtra(StoragePaths.extraImagesPathKey)!!.single() in photos)
    }
}
