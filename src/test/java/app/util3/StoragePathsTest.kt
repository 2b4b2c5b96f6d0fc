/*
 * Checks where resolveCategoryImagePath looks for a frame image named by the last segment of its
 * URL, under the app's external frame folder.
 */
package app.util3

import com.valdaza.minebex.MyApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A frame's image is looked up in its category folder, then the shared one, then the root. */
@RunWith(RobolectricTestRunner::class)
class StoragePathsTest {

    @After
    fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    @Test
    fun frameImagesAreFoundInTheirCategoryThenTheSharedFolderThenTheRoot() {
        val root = MyApplication.appContext.getExternalFilesDir(StoragePaths.frameDir)!!
        val url = "http://127.0.0.1/files/frame/heart"
        // With no file on disk the root path is returned: heart from the URL plus .png.
        assertEquals(File(root, "heart.png").path, resolveCategoryImagePath("love", url))

        // An empty file is enough for the lookup to pick it.
        val shared = File(root, "DEFAULT_ALL_CATEGORY/heart.png").apply { parentFile!!.mkdirs(); writeText("") }
        assertEquals(shared.path, resolveCategoryImagePath("love", url))

        val own = File(root, "love/heart.png").apply { parentFile!!.mkdirs(); writeText("") }
        // With both files present, the category folder wins.
        assertEquals(own.path, resolveCategoryImagePath("love", url))
    }
}
