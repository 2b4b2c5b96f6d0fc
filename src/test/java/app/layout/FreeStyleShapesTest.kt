package app.layout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application

/**
 * Free style places each added photo in a box of a random arrangement for that many photos; the
 * arrangement last used is passed back so that a shuffle never shows the same one twice in a row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreeStyleShapesTest {

    @Test
    fun everyPhotoCountGetsOneBoxPerPhotoAndAShuffleChangesTheArrangement() {
        for (photos in 1..15) {
            repeat(20) {
                var chosen = -1
                val previous = it % 3
                val boxes = buildShapeList(photos, previous) { index -> chosen = index }
                assertEquals("photos: $photos", photos, boxes.size)
                assertNotEquals("photos: $photos", previous, chosen)
            }
        }
    }
}
