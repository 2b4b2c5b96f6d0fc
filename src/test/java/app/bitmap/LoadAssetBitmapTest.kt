package app.bitmap

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sticker.actions.AppContext

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadAssetBitmapTest {

    @Before
    fun setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun scalesByWidthOrToBothSides() {
        // The glitter thumbnails are 48 x 48: a width alone keeps the square, both sides are taken
        // as given, and a width above the picture's leaves it as it is.
        val path = "brush/glitter/thumb/stars.png"
        val byWidth = loadAssetBitmap(path, 24, null)!!
        assertEquals(24, byWidth.width)
        assertEquals(24, byWidth.height)
        val both = loadAssetBitmap(path, 30, 12)!!
        assertEquals(30, both.width)
        assertEquals(12, both.height)
        assertEquals(48, loadAssetBitmap(path, 96, null)!!.width)
    }

    @Test
    fun missingAssetGivesNull() {
        assertNull(loadAssetBitmap("brush/glitter/thumb/none.png", null, null))
    }
}
